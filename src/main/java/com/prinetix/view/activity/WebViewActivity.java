/*
 * Shows a web page whose address and title come from intent extras. Both the back arrow and the
 * system back key step through the page history before closing the screen. loadWebViewLoad turns
 * on JavaScript and window opening and shows a cancelable progress dialog. It also attaches a
 * WebViewClient that shows the dialog again when a page starts, hides it when the page finishes
 * and shows a toast with any error description. No page loads without extras.
 */
package com.prinetix.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Both stay null when the intent has no extras.
     */
    private String url, header;
    @BindView(R.id.backWebAct)
    ImageView backWebAct;
    @BindView(R.id.webNameHeader)
    TextView webNameHeader;
    @BindView(R.id.agWebViews)
    WebView agWebViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            header = getIntent().getStringExtra("header");
            webNameHeader.setText(header);
            loadWebViewLoad(agWebViews);
        }
        backWebAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebViewLoad(WebView webView) {
        // The dialog is shown before loadUrl and then reused: onPageStarted shows it again for
        // each navigation and onPageFinished dismisses it. Being cancelable lets the user close it
        // while a page is still loading.
        final ProgressDialog pd = ProgressDialog.show(this, "", "Please wait...", true);
        pd.setCancelable(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key walks back through the page history and finishes
        // the activity only when there is no history left.
        if (agWebViews.canGoBack()) {
            agWebViews.goBack();
        } else {
            finish();
        }
    }
}
