/*
 * Collects a name, email, mobile number and password for a new account, checks them in a fixed
 * order, and sends them through ApiManager's register call. Each check stops at the first failure
 * and shows a toast. The back arrow and the login link both just close the screen. Any completed
 * response opens the OTP screen, while a failure only hides the progress bar.
 */
package com.prinetix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.controller.utils.FontTypeface;
import com.prinetix.model.listners.OTPListner;
import com.prinetix.model.listners.ResponseProgressListner;

public class RegisterActivity extends AppCompatActivity implements ResponseProgressListner, OTPListner {

    @BindView(R.id.nameRegister_eT)
    EditText nameRegister_eT;
    @BindView(R.id.emailRegister_eT)
    EditText emailRegister_eT;
    @BindView(R.id.mobileRegister_eT)
    EditText mobileRegister_eT;

    @BindView(R.id.passwordRegister_eT)
    EditText passwordRegister_eT;

    @BindView(R.id.backRegister)
    ImageView backRegister;

    private int otp;


    @BindView(R.id.loginLinLay)
    LinearLayout loginLinLay;

    @BindView(R.id.textInputPassword1)
    TextInputLayout textInputPassword1;

    @BindView(R.id.register_card)
    CardView register_card;

    @BindView(R.id.registerProgress)
    ProgressBar registerProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);

        // Applies the app font to the password field's layout.
        textInputPassword1.setTypeface(FontTypeface.get(RegisterActivity.this));

        backRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loginLinLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The register card acts as the submit button, and every check runs before any request is
        // made.
        register_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyFields();
            }
        });

    }

    private void verifyFields() {
        // Lengths count the trimmed text, as it is sent, so a whitespace-only name is refused.
        if (nameRegister_eT.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Full Name Required.", Toast.LENGTH_SHORT).show();

            return;
        }

        // length() counts the untrimmed text, so spaces alone pass here but then fail the email
        // pattern below, which tests the trimmed text.
        if (emailRegister_eT.length() == 0) {
            Toast.makeText(this, "Email Address Required.", Toast.LENGTH_SHORT).show();

            return;
        }


        if (!Patterns.EMAIL_ADDRESS.matcher(emailRegister_eT.getText().toString().trim()).matches()) {
            Toast.makeText(this, "Valid Email Address Required", Toast.LENGTH_SHORT).show();

            return;
        }

        // Any trimmed text of 10 or more characters passes; for example "98765 43210" has 11
        // characters and passes, while "987654321" has 9 and fails.
        if (mobileRegister_eT.getText().toString().trim().length() < 10) {
            Toast.makeText(RegisterActivity.this, "Mobile No. Required", Toast.LENGTH_SHORT).show();

            return;
        }

        // This also counts the untrimmed text, so a password of only spaces passes here but is
        // stopped by the trimmed minimum below with the 6-character message.
        if (passwordRegister_eT.length() == 0) {
            Toast.makeText(this, "Password Required.", Toast.LENGTH_SHORT).show();

            return;
        }

        // Leading or trailing spaces are trimmed before sending, so they don't count toward the
        // minimum of 6.
        if (passwordRegister_eT.getText().toString().trim().length() < 6) {
            Toast.makeText(this, "Minimum 6 characters password required.", Toast.LENGTH_SHORT).show();

            return;
        }

        // The trimmed texts that were checked above are sent.
        String name = nameRegister_eT.getText().toString().trim();
        String email = emailRegister_eT.getText().toString().trim();
        String mobile = mobileRegister_eT.getText().toString().trim();
        String password = passwordRegister_eT.getText().toString().trim();

        // The progress bar stays visible until one of the response callbacks hides it.
        registerProgress.setVisibility(View.VISIBLE);
        ApiManager.registerAPI(RegisterActivity.this, name, email, mobile, password,"",RegisterActivity.this,this);


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The response object is not inspected: any completion opens the OTP screen, and this screen
     * stays on the back stack beneath it.
     */
    @Override
    public void onResponseCompleted(Object object) {
        registerProgress.setVisibility(View.GONE);
        startActivity(new Intent(this, OTPActivity.class));
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        registerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResponseInProgress() {

    }


    @Override
    public void getOTP(Integer otp) {

    }
}
