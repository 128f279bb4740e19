/*
 * Shows the current user's top purchased courses in a swipe-to-refresh list. onCreate binds the
 * views and marks the window secure. When a connection is found, it starts the spinner and calls
 * loadJSONPurchases with the value stored under "pk_id" in SessionManager. A pull-to-refresh
 * repeats the same path. loadJSONPurchases fetches a PurchaseList through Retrofit, and its
 * callback either fills coucesLists behind a new TopPurchaseAdapter or shows the linearnoitem
 * placeholder. Every branch of that callback stops the spinner the caller started, so the two must
 * stay paired.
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
import com.beltevel.engineusera.Adapater.TopPurchaseAdapter;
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

public class MyTopCoursesActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SessionManager sessionManager;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each successful
     * response, and a new adapter is then built over it.
     */
    List<PurchaseModel> coucesLists = new ArrayList<>();
    TopPurchaseAdapter purchaseAdapter;
    String cat = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView iv_back;
    Animation downtop, updown;
    LinearLayout linearnoitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_top_courses);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays,
        // including the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sessionManager = new SessionManager(this);
        iv_back = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);

        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);

        downtop = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(this, R.anim.updown);
        // The list plays the updown animation once, at creation. Later reloads do not replay it.
        recyclerView.startAnimation(updown);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture has already shown the spinner. On the offline branch it must be
                // cleared explicitly, because no network callback will run to stop it.
                if (InternetConnection.isInternetAvailable(MyTopCoursesActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadJSONPurchases(sessionManager.getStringData("pk_id"));
                } else {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens a fresh CoursesListActivity and finishes this one, instead of
                // returning to whatever screen launched it.
                startActivity(new Intent(getApplicationContext(), CoursesListActivity.class));
                finish();
            }
        });
        // Initial load. When offline, only a snackbar appears: the spinner is never started, and
        // the list stays empty until the user pulls to refresh.
        if (InternetConnection.isInternetAvailable(this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONPurchases(sessionManager.getStringData("pk_id"));
        } else {
            showSnack("Please check your Internet Connection.");
        }
    }

    private void loadJSONPurchases(String u_id) {
        // A new Retrofit client and ApiInterface are built on every load. Nothing is reused
        // between calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface api = retrofit.create(ApiInterface.class);
        // The request is keyed by the user id passed in, not by a course id. enqueue runs it off
        // the main thread and delivers the callback on the main thread.
        Call<PurchaseList> call = api.getMyTopCode(u_id);
        call.enqueue(new Callback<PurchaseList>() {
            @Override
            public void onResponse(Call<PurchaseList> call, Response<PurchaseList> response) {
                if (response.isSuccessful()) {
                    List<PurchaseModel> categoryItems = response.body().getCourcesList();
                    // Old rows are dropped before the empty check, so an empty reply also clears
                    // the previous data.
                    recyclerView.removeAllViews();
                    coucesLists.clear();
                    System.out.println(categoryItems);

                    // A null list and a zero-length list are handled alike: both show the
                    // placeholder and a "No Data Found" toast.
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        coucesLists.addAll(categoryItems);
                        // A fresh adapter and layout manager are attached on every non-empty load.
                        // The adapter receives the application context, not the activity.
                        purchaseAdapter = new TopPurchaseAdapter(getApplicationContext(), coucesLists, sessionManager);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MyTopCoursesActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // Tells RecyclerView that adapter changes do not alter its own size, so it
                        // can skip re-measuring itself on item changes.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(purchaseAdapter);
                        System.out.println("ItemCount : " + purchaseAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);


                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(MyTopCoursesActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // On a non-2xx status the placeholder replaces the list, even if rows were
                    // shown before.
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(MyTopCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());

                    // A second toast names the status. For example, a 404 reply queues "Failed to
                    // Retrive Data " and then "Server Error 404", while a 401 falls through to
                    // "unknown error".
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(MyTopCoursesActivity.this, "Server Error 404",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(MyTopCoursesActivity.this, "server broken",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(MyTopCoursesActivity.this, "unknown error",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseList> call, Throwable t) {
                // On a network or parse failure the spinner stops and a toast says so. The
                // previous rows and visibility stay as they were.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MyTopCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows msg in a top snackbar over the content root for the long duration, with a primary_dark
     * background.
     */
    public void showSnack(String msg) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        // snackbar_text is the library's message view. It is looked up here only to turn the text
        // white.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        return true;
    }

}
