/*
 * Shows a fixed message screen with a light status bar and one back control; tapping backNoSeller
 * runs onBackPressed, so it leaves exactly as the system back key would.
 */
package com.prinetix.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinetix.R;

/**
 * Says that no restaurant delivers to the current location. Back closes it.
 */
public class NoSellerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_seller);
        // The light status bar flag switches the status bar icons to dark so they stay visible on
        // a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        findViewById(R.id.backNoSeller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
