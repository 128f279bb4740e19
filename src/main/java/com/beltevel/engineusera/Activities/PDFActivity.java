/*
 * Lists the PDFs of one course, identified by the c_id extra of the launching intent, in a
 * swipe-to-refresh list. onCreate wires the back button, two tab-like cards and the refresh
 * listener, then runs the first load if a connection is found. loadJSONPDFs fetches a PDFList for
 * c_id. It either fills pdfLists behind a new PDFAdapter or shows the linearnoitem placeholder,
 * and each outcome stops the spinner the caller set. The video card swaps this screen for
 * PracticalsListActivity with the same c_id, and that screen's PDF card swaps back. Both finish
 * themselves when switching, so only one of the pair stays on the back stack.
 */
package com.beltevel.engineusera.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.beltevel.engineusera.Adapater.PDFAdapter;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.PDFList;
import com.beltevel.engineusera.Model.PDFModel;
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

public class PDFActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SessionManager sessionManager;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each successful
     * response.
     */
    List<PDFModel> pdfLists = new ArrayList<>();
    PDFAdapter pdfAdapter;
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
        setContentView(R.layout.activity_p_d_f);
        // getStringExtra returns null when the extra is absent. The value is passed as-is to every
        // request and to the video card.
        c_id = getIntent().getStringExtra("c_id");
        iv_back = findViewById(R.id.iv_back);
        sessionManager = new SessionManager(this);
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
                // Back only finishes this screen, returning to whatever screen started it.
                finish();
            }
        });

        cv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id is forwarded so the practicals screen loads the same course.
                // finish() removes this screen, so toggling between the two never stacks copies.
                startActivity(new Intent(getApplicationContext(), PracticalsListActivity.class).putExtra("c_id", c_id));
                finish();
                // Called after startActivity and finish so the fade replaces the default
                // transition.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        cv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This card stands for the current screen, so tapping it only shows a toast and
                // reloads nothing.
                Toast.makeText(PDFActivity.this, "Already Opened !", Toast.LENGTH_SHORT).show();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture has already shown the spinner. When offline it is cleared here,
                // since no callback will run to stop it.
                if (InternetConnection.isInternetAvailable(PDFActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadJSONPDFs(c_id);
                } else {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        // First load. When offline, only a snackbar appears and the spinner is never started, so
        // the user must pull to retry.
        if (InternetConnection.isInternetAvailable(this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONPDFs(c_id);
        } else {
            showSnack("Please check your Internet Connection.");
        }
    }

    /**
     * Loads the PDFs of the course c_id. Retrofit runs the callbacks on the main thread, so views
     * are updated directly.
     */
    private void loadJSONPDFs(String c_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface api = retrofit.create(ApiInterface.class);
        // Only the course id is passed to the request. The user's session is not part of it.
        Call<PDFList> call = api.getPdf(c_id);
        call.enqueue(new Callback<PDFList>() {
            @Override
            public void onResponse(Call<PDFList> call, Response<PDFList> response) {
                if (response.isSuccessful()) {
                    List<PDFModel> categoryItems = response.body().getPdfList();
                    // Old rows are dropped before the empty check, so an empty reply also discards
                    // the previous data.
                    recyclerView.removeAllViews();
                    pdfLists.clear();
                    System.out.println(categoryItems);

                    // Null and zero-length lists are treated alike: both hide the list, show the
                    // placeholder and toast "No Data Found".
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        pdfLists.addAll(categoryItems);
                        // A new adapter and a new LinearLayoutManager are attached on every
                        // non-empty load. The adapter gets the application context rather than the
                        // activity.
                        pdfAdapter = new PDFAdapter(getApplicationContext(), pdfLists, sessionManager);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PDFActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // The RecyclerView's own size does not depend on its items, so item
                        // changes need not re-measure it.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(pdfAdapter);
                        System.out.println("ItemCount : " + pdfAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);


                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(PDFActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Any non-2xx status replaces the list with the placeholder, even if rows were
                    // visible before.
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(PDFActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());

                    // A second toast follows the generic one. For example, a 500 reply shows
                    // "Failed to Retrive Data " and then "server broken", and any code other than
                    // 404 or 500 gives "unknown error".
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(PDFActivity.this, "Server Error 404",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(PDFActivity.this, "server broken",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(PDFActivity.this, "unknown error",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<PDFList> call, Throwable t) {
                // On a network or parse failure the spinner stops and a toast says so. Rows and
                // visibility keep their previous state.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(PDFActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows msg in a long-duration top snackbar over the content root, with a primary_dark
     * background.
     */
    public void showSnack(String msg) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), msg, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        // The library's message view is looked up here only to turn its text white.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Keeps the default Back behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
