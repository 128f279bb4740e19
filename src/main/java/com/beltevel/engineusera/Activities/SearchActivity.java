/*
 * Search screen. onCreate wires a text watcher and, when online, fetches all courses once into
 * coucesLists. filter rebuilds searchLists, the list the adapter was given, from coucesLists and
 * then notifies the adapter. It runs on every text change and again when the fetch completes. The
 * adapter holds a reference to searchLists, so that list must be cleared and refilled in place,
 * never reassigned. Without a connection the full list stays empty and every search shows nothing.
 */
package com.beltevel.engineusera.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Loads the course list once and shows the courses whose name holds the typed text, case ignored.
 */
public class SearchActivity extends AppCompatActivity {

    EditText et_search;
    RecyclerView recyclerView;
    CourcesAdapter courcesAdapter;
    /**
     * Full set of courses from the server; only loadJSONCourses writes it.
     */
    List<CourcesModel> coucesLists = new ArrayList<>();
    List<CourcesModel> searchLists = new ArrayList<>();
    /**
     * Set from the "cat" extra and used only as the screen title.
     */
    String cat = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        cat = getIntent().getStringExtra("cat");
        setTitle(cat);

        et_search = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        courcesAdapter = new CourcesAdapter(getApplicationContext(), searchLists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courcesAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the field brings back the
                // full list.
                filter(s.toString());
            }
        });

        if (InternetConnection.isInternetAvailable(this)) {
            loadJSONCourses();
        } else {
            Toast.makeText(this, "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadJSONCourses() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        api.getCources().enqueue(new Callback<CourcesList>() {
            @Override
            public void onResponse(Call<CourcesList> call, Response<CourcesList> response) {
                if (response.isSuccessful()) {
                    coucesLists.clear();
                    // A null list in the body leaves coucesLists empty instead of failing inside
                    // addAll.
                    if (response.body().getCourcesList() != null) {
                        coucesLists.addAll(response.body().getCourcesList());
                    }
                    // Re-applies whatever was typed before the reply arrived. Without it, text
                    // entered while loading would leave the list empty until the next edit.
                    filter(et_search.getText().toString());
                } else {
                    Toast.makeText(SearchActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CourcesList> call, Throwable t) {
                Toast.makeText(SearchActivity.this, "Failed to Retrive Data ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void filter(String text) {
        searchLists.clear();
        for (CourcesModel model : coucesLists) {
            // The name and the query are both lower-cased, and the query is trimmed. So " Java"
            // matches "Advanced JAVA", and an empty query is contained in every name and keeps
            // every course.
            if (model.getCource_name().toLowerCase().contains(text.trim().toLowerCase())) {
                searchLists.add(model);
            }
        }
        courcesAdapter.notifyDataSetChanged();
    }
}
