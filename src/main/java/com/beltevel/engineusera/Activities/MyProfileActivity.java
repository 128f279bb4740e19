/*
 * Read-only profile screen. onCreate pulls five values that LoginActivity saved in the session and
 * puts a tab-separated label before each. Nothing refreshes them afterwards, so the screen shows
 * the session as it was when the screen was created.
 */
package com.beltevel.engineusera.Activities;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.SessionManager;

/**
 * Shows the logged-in user's details as login stored them in the session.
 */
public class MyProfileActivity extends AppCompatActivity {

    TextView tv_name, tv_username, tv_email, tv_phone_no, tv_education;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // The secure flag keeps these personal details out of screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sessionManager = new SessionManager(this);

        tv_name = findViewById(R.id.tv_name);
        tv_username = findViewById(R.id.tv_username);
        tv_email = findViewById(R.id.tv_email);
        tv_phone_no = findViewById(R.id.tv_phone_no);
        tv_education = findViewById(R.id.tv_education);

        // A key that was never written shows whatever SessionManager returns for it, placed after
        // the label.
        tv_name.setText("Name :\t" + sessionManager.getStringData("name"));
        tv_username.setText("Username :\t" + sessionManager.getStringData("username"));
        tv_email.setText("Email :\t" + sessionManager.getStringData("email"));
        tv_phone_no.setText("Phone :\t" + sessionManager.getStringData("phone_no"));
        tv_education.setText("Education :\t" + sessionManager.getStringData("education"));
    }
}
