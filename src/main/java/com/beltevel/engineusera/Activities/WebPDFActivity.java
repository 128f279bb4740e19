/*
 * Shows the PDF named by the "pdf_url" extra inside the Google Drive document viewer, loaded in a
 * WebView in a secure window. Links stay inside the WebView, and a blocking progress dialog
 * follows the page's load progress.
 */
package com.beltevel.engineusera.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevel.engineusera.R;

public class WebPDFActivity extends AppCompatActivity {
    WebView web_view;
    String pdf_url;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_p_d_f);
        // FLAG_SECURE keeps the displayed document out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Intent intent = getIntent();
        pdf_url = intent.getStringExtra("pdf_url");

        progressDialog = new ProgressDialog(WebPDFActivity.this);
        progressDialog.setMessage("Loading Data...");
        // A non-cancelable dialog can be closed only by the progress callback once loading reaches
        // 100.
        progressDialog.setCancelable(false);

        web_view = findViewById(R.id.pdf);
        web_view.requestFocus();
        web_view.getSettings().setJavaScriptEnabled(true);

        // pdf_url is encoded as the viewer's url query parameter, so its own query stays whole.
        web_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(pdf_url));
        // Loading each clicked link into the same view and returning true keeps navigation inside
        // this WebView instead of handing it to a browser.
        web_view.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any progress below 100 keeps the dialog showing; reaching 100 dismisses it.
                if (progress < 100) {
                    progressDialog.show();
                }
                if (progress == 100) {
                    progressDialog.dismiss();
                }

            }
        });
    }
}
