/*
 * Login screen that starts the session. The button sends the trimmed username and the untrimmed
 * password through Retrofit. A reply whose error flag is false has six user fields written into
 * SessionManager, then the course list opens and this screen finishes. Other screens read those
 * keys back: BillActivity reads the user key and MyProfileActivity reads the profile fields. The
 * sign-up link opens SignupActivity on top of this screen with a fade, so this screen stays on the
 * back stack to return to.
 */
package com.beltevel.engineusera.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.UserModel;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;
import com.beltevel.engineusera.Utility.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The launcher: logs the user in, keeps the user's fields in the session under their JSON names
 * and opens the course list. A refused login stays here with the server's message.
 */
public class LoginActivity extends AppCompatActivity {

    EditText et_username, et_password;
    Button btn_login;
    TextView tv_signup;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sessionManager = new SessionManager(this);

        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        tv_signup = findViewById(R.id.tv_signup);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isInternetAvailable(LoginActivity.this)) {
                    // Only the username is trimmed. The password is sent exactly as typed, so
                    // leading or trailing spaces are part of it.
                    userLogin(et_username.getText().toString().trim(), et_password.getText().toString());
                } else {
                    Toast.makeText(LoginActivity.this, "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                // Must follow startActivity; it replaces the default transition with the fade
                // pair.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
    }

    private void userLogin(String username, String password) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        api.userLogin(username, password).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // Non-2xx statuses stop here without reading a body.
                if (!response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserModel user = response.body();
                // The server's message is shown for both outcomes; only the error flag decides
                // what happens next.
                Toast.makeText(LoginActivity.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                if (!user.isError()) {
                    // These keys are the names other screens read; for example, pk_id is later
                    // sent as the user id when buying. All six writes happen before the next
                    // screen is started.
                    sessionManager.setStringData("pk_id", user.getPkId());
                    sessionManager.setStringData("name", user.getName());
                    sessionManager.setStringData("phone_no", user.getPhone_no());
                    sessionManager.setStringData("email", user.getEmail());
                    sessionManager.setStringData("username", user.getUsername());
                    sessionManager.setStringData("education", user.getEducation());
                    startActivity(new Intent(LoginActivity.this, CoursesListActivity.class));
                    // Finishing removes login from the back stack, so Back from the course list
                    // does not return here.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
