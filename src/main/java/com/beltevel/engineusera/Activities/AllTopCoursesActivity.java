/*
 * Shows the top-course list from the server's getTCources endpoint, with pull-to-refresh and an
 * empty-state view. onCreate binds the views, secures the window, sets the title from the "cat"
 * extra and runs the first load when online. It then wires the back icon and the refresh listener.
 * loadJSONTCource enqueues the request, and its callback either rebuilds the list from
 * top_coucesLists or switches to linearnoitem. Every callback path turns off the spinner that
 * onCreate or a pull turned on.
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
import com.beltevel.engineusera.Adapater.AllTopCoursesAdapter;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.TopCoucesModel;
import com.beltevel.engineusera.Model.TopCourceList;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllTopCoursesActivity extends AppCompatActivity {

    /**
     * The list view found under R.id.recyclerView; it is shown or hidden opposite to linearnoitem
     * on each response.
     */
    RecyclerView recyclerView_top;
    SwipeRefreshLayout swipe;
    AllTopCoursesAdapter topcourcesAdapter;
    LinearLayout linearnoitem;
    ImageView iv_back;
    /**
     * The refresh layout actually used, bound to R.id.swipetorefresh; every spinner change in this
     * activity goes through this field.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The backing list passed to each adapter, emptied and refilled from each successful response.
     */
    List<TopCoucesModel> top_coucesLists = new ArrayList<>();
    String cat="";
    Animation downtop,updown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_top_courses);
        // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Null if the intent carries no "cat" extra, in which case setTitle receives null.
        cat = getIntent().getStringExtra("cat");
        setTitle(cat);
        iv_back = findViewById(R.id.iv_back);
        recyclerView_top = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);
        mSwipeRefreshLayout = findViewById(R.id.swipetorefresh);
        downtop = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(this, R.anim.updown);
        // The list animates in once on creation, before any rows are loaded.
        recyclerView_top.startAnimation(updown);
        // With a connection the spinner is switched on by code and the load starts at once.
        // Without one, only a snackbar is shown and nothing is requested.
        if (InternetConnection.isInternetAvailable(AllTopCoursesActivity.this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONTCource();

        } else {
            showSnack("Please check your Internet Connection.");
        }
        // Starts CoursesListActivity and finishes this one, so this screen is not left under it.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), CoursesListActivity.class));
                finish();
            }
        });

        // This listener is registered after the first load starts, which is fine because the first
        // load never goes through it. Pulling without a connection shows a snackbar and stops the
        // pull's spinner.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (InternetConnection.isInternetAvailable(AllTopCoursesActivity.this)) {
                            mSwipeRefreshLayout.setRefreshing(true);
                            loadJSONTCource();

                        } else {
                            showSnack("Please check your Internet Connection.");
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * Creates a new Retrofit instance with ApiUrl.BASE_URL and a Gson converter on each call, then
     * enqueues getTCources. Retrofit's Android callbacks arrive on the main thread, which the view
     * updates below rely on.
     */
    private void loadJSONTCource() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        final Call<TopCourceList> call = api.getTCources();
        call.enqueue(new Callback<TopCourceList>() {
            @Override
            public void onResponse(Call<TopCourceList> call, Response<TopCourceList> response) {
                if (response.isSuccessful()) {
                    List<TopCoucesModel> categoryItems = response.body().getCourcesList();
                    // Both the old views and the old data are cleared first, so whichever branch
                    // follows starts from an empty list.
                    recyclerView_top.removeAllViews();
                    top_coucesLists.clear();
                    System.out.println(categoryItems);
                    // Null and empty both count as no data. For example, 5 returned items make the
                    // list visible, attach a new adapter and print "ItemCount : 5".
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView_top.setVisibility(View.VISIBLE);
                        top_coucesLists.addAll(categoryItems);
                        // A new adapter and layout manager replace the previous ones on each
                        // successful load, instead of the old adapter being notified.
                        topcourcesAdapter = new AllTopCoursesAdapter(getApplicationContext(), top_coucesLists);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AllTopCoursesActivity.this);
                        recyclerView_top.setLayoutManager(mLayoutManager);
                        recyclerView_top.setHasFixedSize(true);
                        recyclerView_top.setAdapter(topcourcesAdapter);
                        System.out.println("ItemCount : " + topcourcesAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // With no items the spinner stops, the empty-state view is shown and a "No
                        // Data Found" toast appears.
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView_top.setVisibility(View.GONE);
                        Toast.makeText(AllTopCoursesActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // A non-2xx status replaces the list with the empty-state view. A general toast
                    // then follows, with a second one for 404, 500 or any other code.
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView_top.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(AllTopCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(AllTopCoursesActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(AllTopCoursesActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(AllTopCoursesActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            // Covers network errors and bodies that fail to convert. Only the spinner is stopped
            // and a toast shown, so whatever was visible before stays on screen.
            @Override
            public void onFailure(Call<TopCourceList> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(AllTopCoursesActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Displays the message in a long TSnackbar attached to the content root, using a primary_dark
     * background and white text.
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
     * Every options item, not just home, performs a back navigation with the slide-right animation
     * and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);
        return true;
    }
}
