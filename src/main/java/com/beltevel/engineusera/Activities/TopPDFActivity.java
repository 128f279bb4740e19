/*
 * Lists the PDFs for the course id given in the intent's "c_id" extra. onCreate binds the views
 * and, when online, calls loadJSONPDFs. That method fetches the list with Retrofit; its callback
 * either rebuilds the adapter over pdfLists or shows the empty layout. Pull-to-refresh repeats the
 * same request. The video card swaps this screen for TopPracticalsListActivity with the same c_id.
 * The refresh spinner is turned on before each request and turned off in each callback branch.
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

public class TopPDFActivity extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recyclerView;
    PDFAdapter pdfAdapter;
    /**
     * This list backs the adapter. Each successful response clears and refills it, so repeated
     * refreshes do not pile up duplicate rows.
     */
    List<PDFModel> pdfLists = new ArrayList<>();
    Animation downtop, updown;
    LinearLayout linearnoitem;
    /**
     * c_id comes from the intent once and is reused by every refresh. If the extra is missing, it
     * is null and sent as is.
     */
    String c_id, cat = "";
    /**
     * The same SessionManager instance is handed to every PDFAdapter this screen builds.
     */
    SessionManager sessionManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    CardView cv_video, cv_pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_p_d_f);

        Intent intent = getIntent();
        c_id = intent.getStringExtra("c_id");

        iv_back = findViewById(R.id.iv_back);
        sessionManager = new SessionManager(TopPDFActivity.this);
        cv_video = findViewById(R.id.cv_video);
        cv_pdf = findViewById(R.id.cv_pdf);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);


        downtop = AnimationUtils.loadAnimation(TopPDFActivity.this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(TopPDFActivity.this, R.anim.updown);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting swaps the two screens instead of stacking them,
                // so back from the video list does not return here. The fade transition is set
                // after both calls so it applies to this switch.
                startActivity(new Intent(getApplicationContext(), TopPracticalsListActivity.class).putExtra("c_id", c_id));
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        cv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen already shows the PDFs, so the PDF card only shows a toast.
                Toast.makeText(TopPDFActivity.this, "Already Opened !", Toast.LENGTH_SHORT).show();
            }
        });


        // Pull-to-refresh repeats the initial load with the same c_id. Without a connection it
        // shows the snackbar and stops the pull's spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (InternetConnection.isInternetAvailable(TopPDFActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadJSONPDFs(c_id);
                } else {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        // The spinner is turned on before the request and turned off in each branch of onResponse
        // and onFailure.
        if (InternetConnection.isInternetAvailable(TopPDFActivity.this)) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadJSONPDFs(c_id);
        } else {
            showSnack("Please check your Internet Connection.");
        }


    }

    /**
     * Builds a Retrofit client with a Gson converter on ApiUrl.BASE_URL, asks getTopPdf for the
     * course, and enqueues the call. Retrofit on Android delivers both callbacks on the main
     * thread, so they can update views directly.
     */
    private void loadJSONPDFs(String c_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        final ApiInterface api = retrofit.create(ApiInterface.class);
        Call<PDFList> call = api.getTopPdf(c_id);
        call.enqueue(new Callback<PDFList>() {
            @Override
            public void onResponse(Call<PDFList> call, Response<PDFList> response) {
                // isSuccessful covers HTTP status codes 200 to 299 only.
                if (response.isSuccessful()) {
                    List<PDFModel> categoryItems = response.body().getPdfList();
                    recyclerView.removeAllViews();

                    // The old rows are dropped before the new result is checked, so an empty
                    // refresh does not leave stale data in the list.
                    pdfLists.clear();
                    System.out.println(categoryItems);
                    // A null list and an empty list both lead to the empty layout. With 3 items,
                    // the recycler is shown and the adapter reports a count of 3.
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        pdfLists.addAll(categoryItems);
                        // Each success builds a fresh adapter and layout manager over the shared
                        // pdfLists.
                        pdfAdapter = new PDFAdapter(getApplicationContext(), pdfLists, sessionManager);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TopPDFActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // setHasFixedSize tells the RecyclerView that changes to its items do not
                        // change its own size.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(pdfAdapter);
                        System.out.println("ItemCount : " + pdfAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(TopPDFActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Any non-2xx response hides the list and shows a generic toast, then a second
                    // toast chosen by status code. For example, 404 and 500 get their own
                    // messages, while 403 falls to "unknown error".
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(TopPDFActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(TopPDFActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(TopPDFActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(TopPDFActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<PDFList> call, Throwable t) {
                // Network or conversion failures end here. Only the spinner and the toast change,
                // so whatever list was showing stays visible.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(TopPDFActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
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
        // This only delegates, so back keeps the default behaviour and finishes the screen.
        super.onBackPressed();
    }
}
