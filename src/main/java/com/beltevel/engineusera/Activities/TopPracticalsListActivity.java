/*
 * Lists the practical videos for the course given in the "c_id" extra, with the window marked
 * secure. onCreate binds the views, sets the title from "cat" and, when online, calls
 * loadJSONPracticals. That method fetches the list with Retrofit; its callback either fills
 * practicalsLists behind a new PracticalAdapter or shows the empty layout. Pull-to-refresh repeats
 * the request. The PDF card swaps this screen for TopPDFActivity with the same c_id. The refresh
 * spinner is shared state: it is turned on before each request and turned off in each callback
 * branch.
 */
package com.beltevel.engineusera.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidadvance.topsnackbar.TSnackbar;
import com.beltevel.engineusera.Adapater.PracticalAdapter;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.PracticalList;
import com.beltevel.engineusera.Model.PracticalModel;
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

public class TopPracticalsListActivity extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recyclerView;
    PracticalAdapter practicalAdapter;
    /**
     * This list backs the adapter. It is cleared and refilled on each successful response, so
     * repeated refreshes do not duplicate rows.
     */
    List<PracticalModel> practicalsLists = new ArrayList<>();
    Animation downtop, updown;
    LinearLayout linearnoitem;
    /**
     * cat and c_id are overwritten from the intent in onCreate. c_id is reused by every refresh.
     */
    String c_id, cat = "";
    SessionManager sessionManager;
    /**
     * This layout owns the spinner that onCreate, onRefresh and both callbacks turn on and off.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    CardView cv_video, cv_pdf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_practicals_list);
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Intent intent = getIntent();
        // TopPDFActivity passes only "c_id", so when this screen is opened from there, cat is
        // null.
        cat = intent.getStringExtra("cat");
        c_id = intent.getStringExtra("c_id");

        setTitle(cat);
        // One SessionManager is built here and handed to every PracticalAdapter.
        sessionManager = new SessionManager(TopPracticalsListActivity.this);
        iv_back = findViewById(R.id.iv_back);
        cv_video = findViewById(R.id.cv_video);
        cv_pdf = findViewById(R.id.cv_pdf);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);

        downtop = AnimationUtils.loadAnimation(TopPracticalsListActivity.this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(TopPracticalsListActivity.this, R.anim.updown);




        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting swaps the screens, so back from the PDF list does
                // not return here. The fade transition is set after both calls so it applies to
                // this switch.
                startActivity(new Intent(getApplicationContext(), TopPDFActivity.class).putExtra("c_id", c_id));
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        cv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen already shows the practicals, so the video card only shows a toast.
                Toast.makeText(TopPracticalsListActivity.this, "Already Opened !", Toast.LENGTH_SHORT).show();
            }
        });


        // Pull-to-refresh repeats the initial load for the same c_id. Offline, the snackbar
        // appears and the pull's spinner stops.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (InternetConnection.isInternetAvailable(TopPracticalsListActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadJSONPracticals(c_id);
                } else {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // The spinner turned on here is turned off in every branch of onResponse and onFailure.
        if (InternetConnection.isInternetAvailable(TopPracticalsListActivity.this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONPracticals(c_id);
        } else {
            showSnack("Please check your Internet Connection.");
        }


    }

    /**
     * Builds a Retrofit client with a Gson converter on ApiUrl.BASE_URL, calls getTopPractical for
     * the course, and enqueues the call. Retrofit on Android delivers both callbacks on the main
     * thread, so the views are updated directly.
     */
    private void loadJSONPracticals(String c_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        final ApiInterface api = retrofit.create(ApiInterface.class);
        Call<PracticalList> call = api.getTopPractical(c_id);
        call.enqueue(new Callback<PracticalList>() {
            @Override
            public void onResponse(Call<PracticalList> call, Response<PracticalList> response) {
                // Only HTTP status codes 200 to 299 count as success here.
                if (response.isSuccessful()) {
                    List<PracticalModel> categoryItems = response.body().getPracticalList();
                    recyclerView.removeAllViews();

                    // Clearing before the check means an empty refresh leaves no stale rows behind
                    // the hidden list.
                    practicalsLists.clear();
                    System.out.println(categoryItems);
                    // A null list and an empty list both fall to the empty layout. With 4 items,
                    // the list is shown and the adapter count printed is 4.
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        practicalsLists.addAll(categoryItems);
                        // Each success builds a new adapter and layout manager over the shared
                        // practicalsLists.
                        practicalAdapter = new PracticalAdapter(getApplicationContext(), practicalsLists, sessionManager);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TopPracticalsListActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // setHasFixedSize tells the RecyclerView that changes to its items do not
                        // change its own size.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(practicalAdapter);
                        System.out.println("ItemCount : " + practicalAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(TopPracticalsListActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Any non-2xx response shows the empty layout and a generic toast, followed by
                    // a toast chosen by status code. For example, 404 and 500 have their own
                    // messages, and 401 falls to "unknown error".
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(TopPracticalsListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(TopPracticalsListActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(TopPracticalsListActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(TopPracticalsListActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<PracticalList> call, Throwable t) {
                // Network or conversion failures only stop the spinner and show a toast.
                // Visibility is left alone, so a list shown earlier stays on screen.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(TopPracticalsListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows a long top snackbar on the activity's content root, with a primary_dark background and
     * white text set on its snackbar_text view.
     */
    public void showSnack(String msg) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // This only delegates, so back finishes the screen as usual.
        super.onBackPressed();
    }
}
