/*
 * Sign-up screen. After a connectivity check, the button sends six form fields in one Retrofit
 * call and reacts to the RegistrationResult inside the reply. The server's message is shown as a
 * toast whatever it says. Only a result whose error flag is false finishes the screen, which
 * uncovers the login screen beneath it. Failures and refusals keep the form filled so the user can
 * correct it.
 */
package com.beltevel.engineusera.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.DataModel;
import com.beltevel.engineusera.Model.RegistrationResult;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers a new user, shows the server's answer and, once registered, returns to login.
 */
public class SignupActivity extends AppCompatActivity {

    EditText et_name, et_phone_no, et_email, et_username, et_password, et_education;
    Button btn_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        et_name = findViewById(R.id.et_name);
        et_phone_no = findViewById(R.id.et_phone_no);
        et_email = findViewById(R.id.et_email);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        et_education = findViewById(R.id.et_education);
        btn_signup = findViewById(R.id.btn_signup);

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isInternetAvailable(SignupActivity.this)) {
                    signupUser();
                } else {
                    Toast.makeText(SignupActivity.this, "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void signupUser() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        // Arguments are positional and go in this order: name, phone, email, username, password,
        // education. Every field except the password is trimmed, so " ann " is sent as "ann",
        // while a password keeps any spaces it has.
        api.signupUser(et_name.getText().toString().trim(), et_phone_no.getText().toString().trim(),
                et_email.getText().toString().trim(), et_username.getText().toString().trim(),
                et_password.getText().toString(), et_education.getText().toString().trim())
                .enqueue(new Callback<DataModel>() {
                    @Override
                    public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                        // Non-2xx statuses end here; unlike BillActivity, no status-specific
                        // message follows.
                        if (!response.isSuccessful()) {
                            Toast.makeText(SignupActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        RegistrationResult result = response.body().getRegistrationResult();
                        Toast.makeText(SignupActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        if (!result.isError()) {
                            // Nothing is stored locally, so the user still has to log in with the
                            // new details.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataModel> call, Throwable t) {
                        // Reached for network or parsing failures; the form keeps its contents.
                        Toast.makeText(SignupActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
