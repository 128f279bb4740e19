/*
 * Shows the details of one course passed in through intent extras and offers three actions.
 * onCreate first calls init to bind the views, then copies the extras into fields, fills the text
 * views and loads the course image. Back finishes the screen. Buy forwards the name, price and
 * pk_id to TopBillActivity. Call asks for confirmation before opening the phone dialer.
 */
package com.beltevel.engineusera.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.beltevel.engineusera.R;
import com.squareup.picasso.Picasso;

public class TopCourseDetailsActivity extends AppCompatActivity {
    /**
     * These views are bound by init and filled once in onCreate; nothing updates them later.
     */
    TextView tv_c_name, tv_price, tv_rating, tv_about, tv_desc, tv_hrs, tv_practicals;
    ImageView iv_back, iv_image;
    CardView cv_buy, cv_call;
    /**
     * These are copied from the launching intent. A missing extra leaves its field null, and the
     * buy button forwards those fields unchanged.
     */
    String pk_id, name, price, rating, desc, image, hours, practicals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_course_details);
        // init has to run after setContentView, because findViewById searches the layout that was
        // just inflated; run earlier, every view field would be null.
        init();

        Intent intent = getIntent();
        pk_id = intent.getStringExtra("pk_id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        rating = intent.getStringExtra("rating");
        desc = intent.getStringExtra("desc");
        image = intent.getStringExtra("image");
        hours = intent.getStringExtra("hours");
        practicals = intent.getStringExtra("practicals");

        tv_c_name.setText(name);
        tv_price.setText(price);
        tv_rating.setText(rating);
        tv_about.setText("About Course");
        tv_desc.setText(desc);
        // With hours "12" the text reads "12\ttotals hrs on demand video". A missing extra is
        // concatenated as the text "null".
        tv_hrs.setText(hours + "\ttotals hrs on demand video");
        // With practicals "5" this shows "Total\t5\tPracticals".
        tv_practicals.setText("Total" + "\t" + practicals + "\tPracticals");

        // Picasso loads the image asynchronously, and the placeholder drawable stays visible until
        // the download finishes or fails.
        Picasso.get().load(image).placeholder(getResources().getDrawable(R.drawable.placeholderimage)).into(iv_image);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so pressing back from the bill screen returns here.
                Intent intent = new Intent(getApplicationContext(), TopBillActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("price", price);
                intent.putExtra("pk_id", pk_id);
                startActivity(intent);
            }
        });

        cv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because setCancelable is false, the dialog closes only through the Yes or No
                // buttons, not through back or an outside tap.
                new AlertDialog.Builder(TopCourseDetailsActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage("Are you sure want to Enquiry Now ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + "5550100000"));
                                startActivity(intent);

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    private void init() {
        tv_practicals = findViewById(R.id.tv_practicals);
        tv_hrs = findViewById(R.id.tv_hrs);
        cv_call = findViewById(R.id.cv_call);
        cv_buy = findViewById(R.id.cv_buy);
        iv_back = findViewById(R.id.iv_back);
        tv_c_name = findViewById(R.id.tv_c_name);
        tv_price = findViewById(R.id.tv_price);
        tv_rating = findViewById(R.id.tv_rating);
        tv_about = findViewById(R.id.tv_about);
        tv_desc = findViewById(R.id.tv_desc);
        iv_image = findViewById(R.id.image);
    }
}
