/*
 * Confirm-purchase screen. onCreate reads the course name, price and course key from the launching
 * intent, shows them and wires the confirm button. A tap checks connectivity, then submitEntry
 * builds a Retrofit client and sends the call chosen by submit(), passing the user key that login
 * stored in the session. On a reply whose error flag is false it opens the screen named by
 * myCoursesActivity() and closes itself; every other outcome leaves this screen open with a toast.
 * Subclasses change the request and the destination through the two protected hooks.
 */
package com.beltevel.engineusera.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.DataModel;
import com.beltevel.engineusera.Model.RegistrationResult;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;
import com.beltevel.engineusera.Utility.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the course being bought and its price. Confirming records the purchase for the logged-in
 * user and opens the user's courses, where it now shows.
 */
public class BillActivity extends AppCompatActivity {

    TextView tv_name, tv_price;
    Button btn_confirm;
    /**
     * Copied from the intent in onCreate. pk_id here is the course key, unlike the session's
     * pk_id, which is the user's key.
     */
    String name, price, pk_id;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sessionManager = new SessionManager(this);

        Intent intent = getIntent();
        // An absent extra leaves its field null; a null price then shows as "null" after the
        // label.
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        pk_id = intent.getStringExtra("pk_id");

        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
        btn_confirm = findViewById(R.id.btn_confirm);
        tv_name.setText(name);
        tv_price.setText("Amount :\t" + price);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isInternetAvailable(BillActivity.this)) {
                    submitEntry();
                } else {
                    Toast.makeText(BillActivity.this, "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The purchase call; the top-course bill sends its own.
     */
    protected Call<DataModel> submit(ApiInterface api, String u_id) {
        return api.submitEntry(u_id, pk_id, price);
    }

    /**
     * The list where the bought course shows.
     */
    protected Class<?> myCoursesActivity() {
        return MyCoursesActivity.class;
    }

    private void submitEntry() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        // The session's pk_id was written by LoginActivity and is sent as the user id.
        submit(api, sessionManager.getStringData("pk_id")).enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                // A 2xx status only means the server answered. The body's error flag decides
                // whether the purchase was recorded, and its message is shown either way.
                if (response.isSuccessful()) {
                    RegistrationResult result = response.body().getRegistrationResult();
                    Toast.makeText(BillActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    if (!result.isError()) {
                        // Finishing after the start drops the bill from the back stack, so Back
                        // does not return to a bill that is already confirmed.
                        startActivity(new Intent(BillActivity.this, myCoursesActivity()));
                        finish();
                    }
                } else {
                    // A non-2xx reply shows two toasts: the general failure, then one picked by
                    // status. For example, 404 gives "Server Error 404", while 403 falls to
                    // "unknown error".
                    Toast.makeText(BillActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(BillActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(BillActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(BillActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                // Reached for network or conversion failures, where there is no HTTP status to
                // inspect.
                Toast.makeText(BillActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
