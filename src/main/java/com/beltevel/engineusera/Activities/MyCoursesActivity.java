/*
 * Lists the courses bought by the signed-in user. onCreate creates a SessionManager, wires the
 * back arrow and pull-to-refresh, then, when a network is available, starts the spinner and calls
 * loadJSONPurchases with the session's "pk_id" value. The callback refills coucesLists and hands
 * it, with the context and sessionManager, to a new PurchaseAdapter. Both the first load and every
 * refresh read pk_id from the session again at the moment of the call.
 */
package com.beltevel.engineusera.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidadvance.topsnackbar.TSnackbar;
import com.beltevel.engineusera.Adapater.PurchaseAdapter;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.PurchaseList;
import com.beltevel.engineusera.Model.PurchaseModel;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;
import com.beltevel.engineusera.Utility.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCoursesActivity extends AppCompatActivity {

    ImageView iv_back;
    RecyclerView recyclerView;
    LinearLayout linearnoitem;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list for PurchaseAdapter; it is cleared and refilled on each successful load and
     * wrapped by a new adapter each time.
     */
    List<PurchaseModel> coucesLists = new ArrayList<>();
    PurchaseAdapter purchaseAdapter;
    Animation downtop, updown;
    SessionManager sessionManager;
    String cat = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        // Keeps this screen out of screenshots and shows it blank in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Created before the refresh listener and the first load, because both read pk_id from it.
        sessionManager = new SessionManager(this);

        iv_back = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        downtop = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(this, R.anim.updown);
        // Plays before any purchases arrive, so it animates the list in its initial state.
        recyclerView.startAnimation(updown);

        // The listener is registered before the first load. Offline, it turns off the spinner that
        // the pull gesture has already started, since no request will run to stop it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if(InternetConnection.isInternetAvailable(MyCoursesActivity.this))
                {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadJSONPurchases(sessionManager.getStringData("pk_id"));
                }
                else
                {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts CoursesListActivity and then finishes this one, so this screen is not
                // left behind on the back stack.
                startActivity(new Intent(getApplicationContext(), CoursesListActivity.class));
                finish();
            }
        });

        if(InternetConnection.isInternetAvailable(MyCoursesActivity.this))
        {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONPurchases(sessionManager.getStringData("pk_id"));
        }
        else
        {
            // Offline at start the spinner is never turned on and no request is sent; a pull to
            // refresh retries.
            showSnack("Please check your Internet Connection.");
        }
    }

    /**
     * Fetches the purchases for u_id into recyclerView. On every onResponse branch the spinner is
     * stopped. A non-empty list replaces the rows, while an empty list or an error status shows
     * linearnoitem. onFailure stops the spinner and toasts.
     */
    private void loadJSONPurchases(String u_id) {

        // Built afresh on each call; getMyCode receives u_id as its only argument.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<PurchaseList> call = api.getMyCode(u_id);
        call.enqueue(new Callback<PurchaseList>() {
            @Override
            public void onResponse(Call<PurchaseList> call, Response<PurchaseList> response) {
                if (response.isSuccessful()) {
                    List<PurchaseModel> categoryItems = response.body().getCourcesList();
                    // Rows and data are cleared before the emptiness check, so an empty or null
                    // list leaves nothing stale on screen.
                    recyclerView.removeAllViews();
                    coucesLists.clear();
                    System.out.println(categoryItems);
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        coucesLists.addAll(categoryItems);
                        // sessionManager is passed in alongside the context and rows.
                        purchaseAdapter = new PurchaseAdapter(getApplicationContext(), coucesLists, sessionManager);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MyCoursesActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(purchaseAdapter);
                        System.out.println("ItemCount : " + purchaseAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(MyCoursesActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(MyCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    // A second toast names the status: 404 and 500 each have their own text, and
                    // any other unsuccessful code gets "unknown error".
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(MyCoursesActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(MyCoursesActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(MyCoursesActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call<PurchaseList> call, Throwable t) {
                // Network or conversion errors end here; the list keeps its previous rows and only
                // the spinner is stopped.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MyCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showSnack(String message) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Any selected menu item is treated as back: it runs onBackPressed, applies the right-slide
     * transition and returns true to mark the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        return true;
    }
}
