/*
 * Shows one course's details from string extras in the starting intent and offers a buy path and a
 * phone enquiry. onCreate first binds the views through init, then reads the extras and fills the
 * texts and the image. Buy forwards name, price and pk_id to BillActivity. Enquiry asks for
 * confirmation before opening the dialer.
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

public class CourceDetailsActivity extends AppCompatActivity {
    /**
     * Each value is copied once from an intent extra in onCreate and is never changed afterwards;
     * pk_id, name and price are later forwarded to BillActivity.
     */
    String image, name, desc, rating, price, hours, practicals, pk_id;
    TextView tv_c_name, tv_price, tv_rating, tv_about, tv_desc, tv_practicals, tv_hrs;
    ImageView iv_image, iv_back;
    CardView cv_buy, cv_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cource_details);
        // init must run after setContentView, because the view lookups need the inflated layout,
        // and before the setText calls below use the fields.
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
        // Hours and practicals are joined with tab characters into fixed phrases. For example,
        // hours "12" becomes "12", a tab, then "totals hrs on demand video".
        tv_hrs.setText(hours + "\ttotals hrs on demand video");
        tv_practicals.setText("Total\t" + practicals + "\tPracticals");
        // Picasso loads the image from the image extra and shows placeholderimage until the load
        // finishes.
        Picasso.get().load(image).placeholder(getResources().getDrawable(R.drawable.placeholderimage)).into(iv_image);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts BillActivity without finishing, so pressing back from the bill returns to these
        // details.
        cv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BillActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("price", price);
                intent.putExtra("pk_id", pk_id);
                startActivity(intent);
            }
        });
        // The confirmation dialog cannot be dismissed by tapping outside it, so the user must
        // choose Yes or No.
        cv_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(CourceDetailsActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage("Are you sure want to Enquiry Now ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + "5550100199"));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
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
