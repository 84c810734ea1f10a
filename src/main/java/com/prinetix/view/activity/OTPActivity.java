/*
 * Reads a code from otp_eT and sends it, with the user id kept in AppPref, to
 * ApiManager.otpVerifyAPI, acting as that call's listener. A visible progress bar marks the
 * request in flight, and both the success and failure callbacks hide it. Success replaces the
 * whole task with the dashboard; failure leaves the screen open for another try.
 */
package com.prinetix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.listners.ResponseProgressListner;

/**
 * Sends the one-time code for the user that registration stored, and opens the dashboard once the
 * code is accepted.
 */
public class OTPActivity extends AppCompatActivity implements ResponseProgressListner {

    private EditText otp_eT;
    private ProgressBar otpProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        otp_eT = findViewById(R.id.otp_eT);
        otpProgress = findViewById(R.id.otpProgress);

        findViewById(R.id.verifyOtp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = otp_eT.getText().toString().trim();
                // Trimming first means an all-space entry is refused the same as an empty one and
                // never reaches the server.
                if (otp.equals("")) {
                    Toast.makeText(OTPActivity.this, "OTP Required.", Toast.LENGTH_SHORT).show();
                    return;
                }
                otpProgress.setVisibility(View.VISIBLE);
                ApiManager.otpVerifyAPI(OTPActivity.this, String.valueOf(AppPref.getUserId(OTPActivity.this)), otp, OTPActivity.this);
            }
        });
    }

    @Override
    public void onResponseCompleted(Object object) {
        otpProgress.setVisibility(View.GONE);
        // Clearing the task means back from the dashboard cannot return here or to the screens
        // before it; finish also ends this one explicitly.
        startActivity(new Intent(this, DashBoardActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        // Nothing else happens here, so the screen stays open with the typed code for a retry.
        otpProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResponseInProgress() {

    }
}
