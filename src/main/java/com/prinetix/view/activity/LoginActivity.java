/*
 * Checks the login fields in a fixed order and stops at the first failing check with a toast, so
 * only one message shows at a time. When every check passes, it shows the progress bar and passes
 * the trimmed email and password to ApiManager.loginAPI, with this activity as the listener.
 * Success clears the task and starts the dashboard; failure only hides the progress bar.
 */
package com.prinetix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.listners.ResponseProgressListner;

/**
 * Checks the login form as the sign-up form is checked, logs in through ApiManager and opens the
 * dashboard. Its register link opens RegisterActivity.
 */
public class LoginActivity extends AppCompatActivity implements ResponseProgressListner {

    private EditText emailLogin_eT;
    private EditText passwordLogin_eT;
    private ProgressBar loginProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        emailLogin_eT = findViewById(R.id.emailLogin_eT);
        passwordLogin_eT = findViewById(R.id.passwordLogin_eT);
        loginProgress = findViewById(R.id.loginProgress);

        findViewById(R.id.login_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyFields();
            }
        });
        findViewById(R.id.registerLinLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    private void verifyFields() {
        // length() counts raw characters, so a field of spaces alone passes here and then fails
        // the email pattern below.
        if (emailLogin_eT.length() == 0) {
            Toast.makeText(this, "Email Address Required.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(emailLogin_eT.getText().toString().trim()).matches()) {
            Toast.makeText(this, "Valid Email Address Required", Toast.LENGTH_SHORT).show();
            return;
        }
        if (passwordLogin_eT.length() == 0) {
            Toast.makeText(this, "Password Required.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (passwordLogin_eT.length() < 6) {
            Toast.makeText(this, "Minimum 6 characters password required.", Toast.LENGTH_SHORT).show();
            return;
        }

        loginProgress.setVisibility(View.VISIBLE);
        ApiManager.loginAPI(this, emailLogin_eT.getText().toString().trim(),
                passwordLogin_eT.getText().toString().trim(), this);
    }

    @Override
    public void onResponseCompleted(Object object) {
        loginProgress.setVisibility(View.GONE);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this login screen
        // and any register screen opened from it included, so Back from the dashboard leaves the
        // app.
        startActivity(new Intent(this, DashBoardActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        // Only the progress bar is reset, so the form stays filled in for another try.
        loginProgress.setVisibility(View.GONE);
    }

    /**
     * verifyFields shows the progress bar before the call, so this callback has nothing to do.
     */
    @Override
    public void onResponseInProgress() {

    }
}
