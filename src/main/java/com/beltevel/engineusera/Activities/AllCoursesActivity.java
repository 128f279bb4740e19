/*
 * Shows the full course list from the server in a vertical list, with pull-to-refresh and an
 * empty-state view. onCreate binds the views, marks the window secure, takes the title from the
 * "cat" extra and starts one load if a connection is available. The refresh listener repeats that
 * same load. loadJSONCourses sends an asynchronous Retrofit request, then either fills coucesLists
 * and attaches a new adapter or shows linearnoitem with a toast. Each callback outcome stops the
 * spinner that was turned on when the load began.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidadvance.topsnackbar.TSnackbar;
import com.beltevel.engineusera.Adapater.CourcesAdapter;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.CourcesList;
import com.beltevel.engineusera.Model.CourcesModel;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllCoursesActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CourcesAdapter courcesAdapter;
    LinearLayout linearnoitem;
    ImageView iv_back;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The one backing list handed to each new adapter; it is cleared and refilled on every
     * successful response, so it only ever holds the latest server result.
     */
    List<CourcesModel> coucesLists = new ArrayList<>();
    String cat="";
    Animation downtop,updown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        // FLAG_SECURE has the system treat the window content as secure, which keeps it out of
        // screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // getStringExtra returns null when the starting intent has no "cat" extra, and that null
        // is then passed to setTitle.
        cat = getIntent().getStringExtra("cat");
        setTitle(cat);

        iv_back = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        downtop = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(this, R.anim.updown);
        recyclerView.startAnimation(updown);
        // Pull-to-refresh repeats the load. With no connection, the pull's spinner is stopped, a
        // snackbar is shown and no request is sent.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (InternetConnection.isInternetAvailable(AllCoursesActivity.this)) {
                            mSwipeRefreshLayout.setRefreshing(true);
                            loadJSONCourses();

                        } else {
                            showSnack("Please check your Internet Connection.");
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
        // The first load is started directly because setRefreshing(true) only shows the spinner
        // and does not call onRefresh. Without a connection, only the snackbar appears and the
        // list stays empty.
        if (InternetConnection.isInternetAvailable(AllCoursesActivity.this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONCourses();

        } else {
            showSnack("Please check your Internet Connection.");
        }
        // Opens CoursesListActivity and then finishes this screen, so it does not stay beneath the
        // new one on the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), CoursesListActivity.class));
                finish();
            }
        });

    }

    /**
     * Builds a fresh Retrofit client on every call and enqueues getCources. On Android, Retrofit
     * delivers the callbacks on the main thread, so they can touch the views directly.
     */
    private void loadJSONCourses() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        final Call<CourcesList> call = api.getCources();
        call.enqueue(new Callback<CourcesList>() {
            @Override
            public void onResponse(Call<CourcesList> call, Response<CourcesList> response) {
                if (response.isSuccessful()) {
                    List<CourcesModel> categoryItems = response.body().getCourcesList();
                    // Old rows and data are dropped before the empty check, so an empty reply does
                    // not leave the previous entries in coucesLists.
                    recyclerView.removeAllViews();
                    coucesLists.clear();
                    System.out.println(categoryItems);
                    // A null list and a zero-size list both take the empty branch. For example, a
                    // reply with 3 items shows the list, sets a new adapter and layout manager,
                    // and logs "ItemCount : 3".
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        coucesLists.addAll(categoryItems);
                        courcesAdapter = new CourcesAdapter(getApplicationContext(), coucesLists);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AllCoursesActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(courcesAdapter);
                        System.out.println("ItemCount : " + courcesAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(AllCoursesActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // For a non-2xx status the empty-state view replaces the list. Two toasts
                    // follow, for example status 403 gives "Failed to Retrive Data " and then
                    // "unknown error".
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(AllCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(AllCoursesActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(AllCoursesActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(AllCoursesActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            // Runs when no HTTP response was obtained or the body could not be converted. It stops
            // the spinner and shows a toast but leaves the visibility of the list and the empty
            // view as it was.
            @Override
            public void onFailure(Call<CourcesList> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(AllCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a long TSnackbar over the activity's content root, with a primary_dark background and
     * white message text.
     */
    public void showSnack(String msg) {
        TSnackbar snackbar = TSnackbar
                .make(findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Any options item triggers a back navigation followed by the slide-right transition, and true
     * marks the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);
        return true;
    }
}
