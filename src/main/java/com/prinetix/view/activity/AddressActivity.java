/*
 * Fetches the signed-in user's addresses with a direct Retrofit call, not through ApiManager, and
 * shows them in a vertical list. The user id is read from AppPref and sent as text. The
 * addressFlow value goes to AddressAdapter, which decides what a tap does. Each reload replaces
 * the adapter with a new one, so after an add or an edit the whole list is redrawn from the
 * server's answer.
 */
package com.prinetix.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prinetix.R;
import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.addressModel.AllAddressResponse;
import com.prinetix.view.adapter.AddressAdapter;
import com.prinetix.view.fragment.AddAddressBottomFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's saved addresses. With the "addressFlow" extra "1" (checkout) a tapped address
 * goes on to order review. A button opens the add-address bottom sheet.
 */
public class AddressActivity extends AppCompatActivity {

    private RecyclerView addressRecycler;
    private ProgressBar addressProgress;
    /**
     * Defaults to "" so that a launch without the extra still passes a non-null value to the
     * adapter.
     */
    private String addressFlow = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (getIntent().getStringExtra("addressFlow") != null) {
            addressFlow = getIntent().getStringExtra("addressFlow");
        }
        addressRecycler = findViewById(R.id.addressRecycler);
        addressProgress = findViewById(R.id.addressProgress);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        findViewById(R.id.backAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.addAddressBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressBottomFragment fragment = AddAddressBottomFragment.newInstance();
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        });

        // First load; the progress bar stays visible until one of the callbacks below hides it.
        getAllAddressUserAPI();
    }

    /**
     * Loads the user's addresses again; the bottom sheets and the adapter call it after a change.
     */
    public void getAllAddressUserAPI() {
        addressProgress.setVisibility(View.VISIBLE);
        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so the views can be changed directly.
        RestManager.getInstance().getAllAddress(String.valueOf(AppPref.getUserId(this)))
                .enqueue(new Callback<AllAddressResponse>() {
                    @Override
                    public void onResponse(Call<AllAddressResponse> call, Response<AllAddressResponse> response) {
                        addressProgress.setVisibility(View.GONE);
                        AllAddressResponse body = response.body();
                        // Only status 200 fills the list. Any other status shows the server's msg
                        // and keeps the old adapter, and a null body, such as on an HTTP error,
                        // shows nothing.
                        if (body != null && body.getStatus() == 200) {
                            addressRecycler.setAdapter(new AddressAdapter(AddressActivity.this, body.getAddress(), addressFlow));
                        } else if (body != null) {
                            Toast.makeText(AddressActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AllAddressResponse> call, Throwable t) {
                        // Network or parse failure: the list stays as it was.
                        addressProgress.setVisibility(View.GONE);
                        Toast.makeText(AddressActivity.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
