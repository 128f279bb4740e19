/*
 * Screen that only inflates its static layout; it reads no intent extras, session values or
 * network data.
 */
package com.beltevel.engineusera.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevel.engineusera.R;

/**
 * A plain page about the app.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
