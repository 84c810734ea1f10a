/*
 * Shows a bottom-sheet form that collects an address and posts it to the server. onCreateView
 * binds the views and pre-fills the full address from Constants.currentAddress. It then tracks the
 * chosen radio button as an address label and runs verifyFields when the save card is tapped.
 * verifyFields shows a toast for the first check that fails; otherwise it calls addAddressAPI.
 * That method shows a blocking progress dialog and sends the request. On status 200 it asks the
 * host AddressActivity to reload its addresses and closes the sheet. The host activity is cast to
 * AddressActivity, so the sheet must be shown from one.
 */
package com.prinetix.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.Constants;
import com.prinetix.model.apiModels.SuccessResponse;
import com.prinetix.view.activity.AddressActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressBottomFragment extends BottomSheetDialogFragment {

    @BindView(R.id.houseNo_eT)
    EditText houseNo_eT;
    @BindView(R.id.fullAddress_eT)
    EditText fullAddress_eT;
    @BindView(R.id.landmark_eT)
    EditText landmark_eT;
    @BindView(R.id.contact_eT)
    EditText contact_eT;
    @BindView(R.id.addressType_rG)
    RadioGroup addressType_rG;
    @BindView(R.id.home_rB)
    RadioButton home_rB;
    @BindView(R.id.work_rB)
    RadioButton work_rB;
    @BindView(R.id.other_rB)
    RadioButton other_rB;
    @BindView(R.id.saveAddressCard)
    CardView saveAddressCard;
    /**
     * Stays empty until a radio button is checked, and verifyFields refuses to save while it is
     * empty.
     */
    private String addressType = "";

    /**
     * Arguments are set with an empty bundle; the form takes no input through them.
     */
    public static AddAddressBottomFragment newInstance(){
        Bundle bundle = new Bundle();
        AddAddressBottomFragment fragment = new AddAddressBottomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public AddAddressBottomFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_address_bottom_fragment,container,false);
        ButterKnife.bind(this,view);

        fullAddress_eT.setText(Constants.currentAddress);
        addressType_rG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label sent to the server comes from which button is checked, not from
                // checkedId.
                if (home_rB.isChecked()){
                    addressType = "Home Address";
                }else if (work_rB.isChecked()){
                    addressType = "Work Address";
                }else if (other_rB.isChecked()){
                    addressType = "Other Address";
                }
            }
        });
        saveAddressCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyFields();
            }
        });
        return view;
    }

    private void verifyFields() {
        // Checks run in order and only the first failure is reported, e.g. with no type chosen and
        // every field blank, only the type message shows.
        if (addressType.equals("")){
            Toast.makeText(getActivity(), "Please select address type", Toast.LENGTH_SHORT).show();
        }else if (houseNo_eT.getText().toString().trim().equals("")){
            Toast.makeText(getActivity(), "House/Flat No. Required.", Toast.LENGTH_SHORT).show();
        }else if (fullAddress_eT.getText().toString().trim().equals("")){
            Toast.makeText(getActivity(), "Full Address Required.", Toast.LENGTH_SHORT).show();
        }else if (landmark_eT.getText().toString().trim().equals("")){
            Toast.makeText(getActivity(), "Landmark Required.", Toast.LENGTH_SHORT).show();
        }else if (contact_eT.length() < 10){
            Toast.makeText(getActivity(), "10 Digit Mobile No. Required.", Toast.LENGTH_SHORT).show();
        }else {
            addAddressAPI(houseNo_eT.getText().toString().trim(),fullAddress_eT.getText().toString().trim(),landmark_eT.getText().toString().trim(),contact_eT.getText().toString().trim());
        }
    }

    private void addAddressAPI(String houseNo, String fullAddress, String landmark, String contact) {
        // The dialog cannot be cancelled, so the form stays blocked until a response or failure
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String userId = String.valueOf(AppPref.getUserId(getActivity()));
        // The request runs asynchronously, and Retrofit delivers the callbacks on Android's main
        // thread, so they can show toasts and touch views.
        RestManager.getInstance().addNewAddress(userId, addressType, houseNo, fullAddress, landmark, contact)
                .enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        // The dialog closes on every response. A null body or a status other than
                        // 200 says so and leaves the sheet open.
                        SuccessResponse body = response.body();
                        progressDialog.dismiss();
                        if (body != null) {
                            if (body.getStatus() == 200) {
                                Toast.makeText(getActivity(), "Address Added", Toast.LENGTH_SHORT).show();
                                ((AddressActivity)getActivity()).getAllAddressUserAPI();
                                // Only a successful save closes the sheet; every other outcome
                                // keeps the entered values for another try.
                                dismiss();
                            } else {
                                Toast.makeText(getActivity(), body.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        // A network or parsing failure shows the same message as an empty
                        // response.
                        Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
