/*
 * Lists the practicals of one course in a swipe-to-refresh list. It reads the course id c_id and a
 * cat title from the launching intent. onCreate marks the window secure, sets the title from cat,
 * wires the back button, the two cards and the refresh listener, and runs the first load when a
 * connection is found. loadJSONPracticals fetches a PracticalList for c_id. It either fills
 * practicalsLists behind a new PracticalAdapter or shows the linearnoitem placeholder, and every
 * outcome clears the spinner the caller started. The PDF card swaps this screen for PDFActivity
 * with the same c_id and finishes this one.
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

public class PracticalsListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SessionManager sessionManager;
    /**
     * Backing list for the adapter. It is emptied and refilled in place on each successful
     * response, before a new adapter wraps it.
     */
    List<PracticalModel> practicalsLists = new ArrayList<>();
    PracticalAdapter practicalAdapter;
    String cat = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    Animation downtop, updown;
    LinearLayout linearnoitem;
    CardView cv_video, cv_pdf;
    String c_id;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practicals_list);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        // Both extras are null when the launching intent omits them. cat is used only as the
        // window title, and c_id keys every request and the PDF card.
        cat = intent.getStringExtra("cat");
        c_id = intent.getStringExtra("c_id");
        setTitle(cat);
        sessionManager = new SessionManager(this);
        iv_back = findViewById(R.id.iv_back);
        cv_video = findViewById(R.id.cv_video);
        cv_pdf = findViewById(R.id.cv_pdf);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);

        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);

        downtop = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(this, R.anim.updown);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen, returning to whatever screen launched it.
                finish();
            }
        });

        cv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same course id goes to the PDF screen. finish() drops this one, so switching
                // back and forth never stacks copies.
                startActivity(new Intent(getApplicationContext(), PDFActivity.class).putExtra("c_id", c_id));
                finish();
                // Must follow startActivity and finish for the fade to replace the default
                // transition.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        cv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This card stands for the current screen, so a tap only shows a toast.
                Toast.makeText(PracticalsListActivity.this, "Already Opened !", Toast.LENGTH_SHORT).show();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture has already started the spinner. Offline, it is stopped here
                // because no network callback will stop it.
                if (InternetConnection.isInternetAvailable(PracticalsListActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadJSONPracticals(c_id);
                } else {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        // First load. When offline, only a snackbar is shown and the spinner never starts, so the
        // list stays empty until a pull-to-refresh.
        if (InternetConnection.isInternetAvailable(this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONPracticals(c_id);
        } else {
            showSnack("Please check your Internet Connection.");
        }

    } //onCreate

    /**
     * Loads the practicals of the course c_id. A new Retrofit client is built on each call, and its
     * callbacks run on the main thread.
     */
    private void loadJSONPracticals(String c_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface api = retrofit.create(ApiInterface.class);
        // Only the course id is sent with this request.
        Call<PracticalList> call = api.getPractical(c_id);
        call.enqueue(new Callback<PracticalList>() {
            @Override
            public void onResponse(Call<PracticalList> call, Response<PracticalList> response) {
                if (response.isSuccessful()) {
                    List<PracticalModel> categoryItems = response.body().getPracticalList();
                    // Previous rows are dropped before the empty check, so an empty reply also
                    // clears the old data.
                    recyclerView.removeAllViews();
                    practicalsLists.clear();
                    System.out.println(categoryItems);

                    // A null list and a zero-length list both lead to the placeholder and a "No
                    // Data Found" toast.
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        practicalsLists.addAll(categoryItems);
                        // A fresh adapter and layout manager are attached on every non-empty load.
                        // The adapter gets the application context, not the activity.
                        practicalAdapter = new PracticalAdapter(getApplicationContext(), practicalsLists, sessionManager);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PracticalsListActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // Declares that item changes do not change the RecyclerView's own size,
                        // which spares it a full re-measure.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(practicalAdapter);
                        System.out.println("ItemCount : " + practicalAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);


                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(PracticalsListActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx status hides the list and shows the placeholder, even if rows were
                    // on screen before.
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(PracticalsListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());

                    // A second toast names the status after the generic one. For example, a 404
                    // reply gives "Failed to Retrive Data " and then "Server Error 404", while a
                    // 403 falls through to "unknown error".
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(PracticalsListActivity.this, "Server Error 404",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(PracticalsListActivity.this, "server broken",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(PracticalsListActivity.this, "unknown error",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<PracticalList> call, Throwable t) {
                // On a network or parse failure the spinner stops and a toast says so. The rows
                // and visibility from the last load remain.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(PracticalsListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows msg in a long-duration top snackbar anchored to the content root, with a primary_dark
     * background.
     */
    public void showSnack(String msg) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        // snackbar_text is the library's message view. It is fetched only to turn the text white.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Keeps the default Back behaviour, which finishes this activity and returns to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
