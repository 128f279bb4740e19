/*
 * Shows two server-fetched course lists: a vertical list of all courses and a horizontal row of
 * top courses, each inside its own SwipeRefreshLayout. onCreate finds the views, then, if
 * InternetConnection reports a network, starts both spinners and fires both Retrofit loaders.
 * Their callbacks refill the shared ArrayLists, build new adapters and stop their own spinner.
 * Both loaders write the same linearnoitem placeholder, so the top-courses callback reads the
 * course list's visibility before setting it. Header clicks open search, view-all screens, a
 * bottom sheet of the user's own courses or external web pages, and leaving asks for confirmation
 * first.
 */
package com.beltevel.engineusera.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidadvance.topsnackbar.TSnackbar;
import com.beltevel.engineusera.Adapater.CourcesAdapter;
import com.beltevel.engineusera.Adapater.TopCourceAdapter;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.CourcesList;
import com.beltevel.engineusera.Model.CourcesModel;
import com.beltevel.engineusera.Model.TopCoucesModel;
import com.beltevel.engineusera.Model.TopCourceList;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.InternetConnection;

import java.util.ArrayList;
import java.util.List;

import org.michaelbel.bottomsheet.BottomSheet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoursesListActivity extends AppCompatActivity {

    CardView cv_search;
    ImageView iv_back;
    RecyclerView recyclerView, recyclerView_top;
    LinearLayout linearnoitem;
    /**
     * mSwipeRefreshLayout wraps the full course list and swipe wraps the top row; each has its own
     * refresh listener and is stopped only by its own loader.
     */
    SwipeRefreshLayout mSwipeRefreshLayout, swipe;
    CourcesAdapter courcesAdapter;
    /**
     * Backing list for CourcesAdapter; it is cleared and refilled in place on each successful
     * load, then wrapped by a freshly built adapter.
     */
    List<CourcesModel> coucesLists = new ArrayList<>();
    /**
     * Backing list for TopCourceAdapter, handled the same way by loadJSONTCource.
     */
    List<TopCoucesModel> top_coucesLists = new ArrayList<>();
    TopCourceAdapter topcourcesAdapter;
    TextView top_view_all, courses_view_all;
    Animation downtop, updown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_list);
        // FLAG_SECURE keeps this window out of screenshots and shows it blank in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        cv_search = findViewById(R.id.cv_search);
        iv_back = findViewById(R.id.iv_back);
        top_view_all = findViewById(R.id.top_view_all);
        courses_view_all = findViewById(R.id.courses_view_all);
        recyclerView = findViewById(R.id.recyclerView);
        linearnoitem = findViewById(R.id.linearnoitem);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        swipe = findViewById(R.id.swipe);
        recyclerView_top = findViewById(R.id.recyclerView_top);
        downtop = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        updown = AnimationUtils.loadAnimation(this, R.anim.updown);

        cv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SearchActivity.class).putExtra("cat","Search Activity"));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


        // The entry animation starts before any response arrives, so it plays on whatever the list
        // holds at that moment, usually nothing.
        recyclerView.startAnimation(updown);
        if(InternetConnection.isInternetAvailable(CoursesListActivity.this))
        {
            // Both spinners are started because both lists load here. Each loader stops only its
            // own spinner: loadJSONCourses stops mSwipeRefreshLayout and loadJSONTCource stops
            // swipe.
            mSwipeRefreshLayout.setRefreshing(true);
            swipe.setRefreshing(true);
            loadJSONCourses();
            loadJSONTCource();
        }
        else
        {
            // Offline at start, neither loader runs and neither spinner is turned on, so both
            // lists stay empty until the user pulls to refresh.
            showSnack("Please check your Internet Connection.");
        }

        // Pulling the top row reloads only the top courses. The offline branch has to stop the
        // spinner itself, because the pull gesture has already started it and no loader will run
        // to stop it.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(InternetConnection.isInternetAvailable(CoursesListActivity.this))
                {
                    swipe.setRefreshing(true);
                    loadJSONTCource();
                }
                else
                {
                    showSnack("Please check your Internet Connection.");
                    swipe.setRefreshing(false);
                }
            }
        });

        top_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AllTopCoursesActivity.class).putExtra("cat","All Top Courses"));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        courses_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AllCoursesActivity.class).putExtra("cat","All Courses"));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) means only Yes or No can close this dialog; only Yes
                // finishes the activity.
                new AlertDialog.Builder(CoursesListActivity.this)
                        .setMessage("Are you sure you want to exit?")
                        .setCancelable(false)
                        .setTitle(R.string.app_name)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                // Called right after finish() so that the slide pair is used for
                                // this activity's closing transition.
                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });


        // Pulling the main list reloads both lists, so both spinners are started and each loader
        // callback stops its own. Offline, only mSwipeRefreshLayout is reset, since this gesture
        // never started the swipe spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if(InternetConnection.isInternetAvailable(CoursesListActivity.this))
                {
                    mSwipeRefreshLayout.setRefreshing(true);
                    swipe.setRefreshing(true);
                    loadJSONCourses();
                    loadJSONTCource();
                }
                else
                {
                    showSnack("Please check your Internet Connection.");
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Fetches the full course list into the vertical recyclerView. On every onResponse branch the
     * mSwipeRefreshLayout spinner is stopped. A non-empty result replaces the contents, while an
     * empty list or an error status shows linearnoitem instead. onFailure stops the spinner and
     * toasts.
     */
    private void loadJSONCourses() {

        // A new Retrofit instance and ApiInterface proxy are built on every call; nothing is kept
        // between refreshes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);

        Call<CourcesList> call = api.getCources();
        // enqueue runs the request in the background and, on Android, Retrofit delivers both
        // callbacks on the main thread, which is why they touch views directly.
        call.enqueue(new Callback<CourcesList>() {
            @Override
            public void onResponse(Call<CourcesList> call, Response<CourcesList> response) {
                if (response.isSuccessful()) {
                    List<CourcesModel> categoryItems = response.body().getCourcesList();
                    // Old rows and data are dropped before the null or empty check, so an empty
                    // result leaves an empty list rather than stale items.
                    recyclerView.removeAllViews();
                    coucesLists.clear();
                    System.out.println(categoryItems);
                    if (categoryItems != null && categoryItems.size() > 0) {
                        linearnoitem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        coucesLists.addAll(categoryItems);
                        // A new adapter and layout manager are installed on every successful load
                        // instead of notifying the previous adapter.
                        courcesAdapter = new CourcesAdapter(getApplicationContext(), coucesLists);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CoursesListActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(courcesAdapter);
                        System.out.println("ItemCount : " + courcesAdapter.getItemCount());
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        linearnoitem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(CoursesListActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    linearnoitem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(CoursesListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    // After the generic failure toast a second toast names the status: 404 and 500
                    // get their own text and any other status outside 200 to 299 gets "unknown
                    // error".
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(CoursesListActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(CoursesListActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(CoursesListActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<CourcesList> call, Throwable t) {
                // Reached on network or conversion errors; nothing is cleared here, so the list
                // keeps whatever it showed before the refresh.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(CoursesListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same pattern as loadJSONCourses, for top courses in a horizontal list, and it stops the swipe
     * spinner. linearnoitem is shared with the course list, and only the non-empty branch here
     * touches it: it stays shown while the course list is hidden.
     */
    private void loadJSONTCource() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);

        Call<TopCourceList> call = api.getTCources();
        call.enqueue(new Callback<TopCourceList>() {
            @Override
            public void onResponse(Call<TopCourceList> call, Response<TopCourceList> response) {
                if (response.isSuccessful()) {
                    List<TopCoucesModel> categoryItems = response.body().getCourcesList();
                    recyclerView_top.removeAllViews();
                    top_coucesLists.clear();
                    System.out.println(categoryItems);
                    if (categoryItems != null && categoryItems.size() > 0) {
                        // Example: if the course callback already ran and recyclerView is VISIBLE,
                        // the placeholder is hidden; if that list was empty or failed and is GONE,
                        // the placeholder stays shown next to the top row. If this callback runs
                        // first, the course callback later sets linearnoitem itself.
                        linearnoitem.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        recyclerView_top.setVisibility(View.VISIBLE);
                        top_coucesLists.addAll(categoryItems);
                        topcourcesAdapter = new TopCourceAdapter(getApplicationContext(), top_coucesLists);
                        // HORIZONTAL with reverseLayout false lays the top courses out left to
                        // right in one row.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CoursesListActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView_top.setLayoutManager(mLayoutManager);
                        recyclerView_top.setHasFixedSize(true);
                        recyclerView_top.setAdapter(topcourcesAdapter);
                        System.out.println("ItemCount : " + topcourcesAdapter.getItemCount());
                        swipe.setRefreshing(false);
                    } else {
                        swipe.setRefreshing(false);
                        recyclerView_top.setVisibility(View.GONE);
                        Toast.makeText(CoursesListActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Only the top row is hidden on an error status; the placeholder is left to
                    // the course loader.
                    recyclerView_top.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                    Toast.makeText(CoursesListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                    System.out.println("Error : " + response.errorBody());
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(CoursesListActivity.this, "Server Error 404", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(CoursesListActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(CoursesListActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<TopCourceList> call, Throwable t) {
                // Stops only the swipe spinner; the top row keeps its previous contents.
                swipe.setRefreshing(false);
                Toast.makeText(CoursesListActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows message in a TSnackbar attached to the activity's content root, with a primary_dark
     * background and white text; snackbar_text is looked up inside the snackbar's own view, not in
     * the layout.
     */
    public void showSnack(String message) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }


    /**
     * Long toast placed at the top centre of the screen with zero x and y offsets.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Routes a click by view id: profile and search_iv open their screens with a fade, my_courses
     * opens the bottom sheet, and fab and iv_wishlist hand a fixed https address to whichever app
     * handles ACTION_VIEW. Any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_profile:
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            case R.id.search_iv:
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;

            case R.id.my_courses:
                showMyCoursesDialog();
                break;

            case R.id.fab:
                String url = "https://api.whatsapp.com/send?phone=+915550100200";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // this ACTION_VIEW intent.
                startActivity(i);
                break;

            case R.id.iv_wishlist:
                String url1 = "https://showcase.example/projects/";
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url1));
                startActivity(i1);
                break;
        }
    }

    /**
     * Offers two labels in a bottom sheet and routes on the tapped label's text, compared ignoring
     * case, so the strings added to labels and those in the if-chain must match.
     */
    public void showMyCoursesDialog() {
        List<String> labels = new ArrayList<>();
        labels.clear();
        labels.add("Top Cources");
        labels.add("Cources");

        // Converted to an array because setItems takes a CharSequence array; it is final so the
        // listener can index into it with the tapped position.
        final CharSequence[] options = labels.toArray(new String[labels.size()]);

        BottomSheet.Builder dialogBuilder = new BottomSheet.Builder(this);
        dialogBuilder
                .setTitleTextColor(getResources().getColor(R.color.colorAccent))
                .setWindowDimming(100)
                .setItemTextColor(getResources().getColor(R.color.black))
                .setDividers(true);

        dialogBuilder.setTitle("Select Action");
        dialogBuilder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = options[item].toString();
                if (selectedText.equalsIgnoreCase("Top Cources")) {
                    startActivity(new Intent(CoursesListActivity.this, MyTopCoursesActivity.class).putExtra("cat", "My Attendance"));
                } else if (selectedText.equalsIgnoreCase("Cources")) {
                    startActivity(new Intent(CoursesListActivity.this, MyCoursesActivity.class).putExtra("cat", "Attendance"));
                }
            }
        });

        dialogBuilder.create();
        dialogBuilder.show();
    }
    /**
     * The system back key asks the same confirmation as the back arrow; only Yes passes the press
     * on to the superclass.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Qualified super is needed here: a plain super inside the anonymous
                        // listener would refer to the listener's own superclass, not the
                        // activity's.
                        CoursesListActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
