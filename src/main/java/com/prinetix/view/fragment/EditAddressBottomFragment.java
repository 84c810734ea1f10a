/*
 * Bottom sheet that edits one saved address, identified by the addressID argument. Once its view
 * exists, it fetches that address and fills the form and the radio choice. Radio changes keep the
 * addressType string in step, and the save card runs a validation chain that ends in an edit
 * request. A successful edit tells the host to reload its address list and then closes the sheet.
 * Both requests go through Retrofit's enqueue, so their callbacks run later on the main thread
 * while a progress dialog covers the wait.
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
import com.prinetix.model.apiModels.SuccessResponse;
import com.prinetix.model.apiModels.userAddress.UserAddressResponse;
import com.prinetix.view.activity.AddressActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAddressBottomFragment extends BottomSheetDialogFragment {

    @BindView(R.id.houseNo_eT)
    EditText houseNoEdit_eT;
    @BindView(R.id.fullAddress_eT)
    EditText fullAddressEdit_eT;
    @BindView(R.id.landmark_eT)
    EditText landmarkEdit_eT;
    @BindView(R.id.contact_eT)
    EditText contactEdit_eT;
    @BindView(R.id.addressType_rG)
    RadioGroup addressTypeEdit_rG;
    @BindView(R.id.home_rB)
    RadioButton homeEdit_rB;
    @BindView(R.id.work_rB)
    RadioButton workEdit_rB;
    @BindView(R.id.other_rB)
    RadioButton otherEdit_rB;
    @BindView(R.id.saveAddressCard)
    CardView saveAddressCardEdit;

    /**
     * Empty until a type is chosen or loaded; verifyFields refuses to save while it is empty.
     */
    private String addressType = "";
    /**
     * Null when no arguments were given; it is sent as is to both requests.
     */
    private String addressID;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the add-address layout, so this sheet shows the same fields as adding an address.
        View rootView = inflater.inflate(R.layout.add_address_bottom_fragment, container, false);
        ButterKnife.bind(this, rootView);
        if (getArguments() != null)
        {
            addressID = getArguments().getString("addressID");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts after binding because its callback writes into the bound fields.
        getUserAddressAPI();
        addressTypeEdit_rG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(homeEdit_rB.isChecked())
                {
                    addressType = "Home Address";
                }
                else if(workEdit_rB.isChecked())
                {
                    addressType = "Work Address";
                }
                else if(otherEdit_rB.isChecked())
                {
                    addressType = "Other Address";
                }
            }
        });

        saveAddressCardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyFields();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. The order is type,
     * then house number, full address and landmark (each must be non-blank after trimming), then
     * contact.
     */
    private void verifyFields() {
        if (addressType.equals(""))
        {
            Toast.makeText(getActivity(), "Please select address type",Toast.LENGTH_SHORT).show();
        }
        else if (houseNoEdit_eT.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), "House/Flat No. Required.", Toast.LENGTH_SHORT).show();
        }
        else if (fullAddressEdit_eT.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), "Full Address Required.", Toast.LENGTH_SHORT).show();
        }
        else if (landmarkEdit_eT.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), "Landmark Required.", Toast.LENGTH_SHORT).show();
        }
        else if (contactEdit_eT.length() < 10) {
            Toast.makeText(getActivity(), "10 Digit Mobile No. Required.", Toast.LENGTH_SHORT).show();
        }
        else
            {
                editAddressAPI(houseNoEdit_eT.getText().toString().trim(),
                        fullAddressEdit_eT.getText().toString().trim(),
                        landmarkEdit_eT.getText().toString().trim(),
                        contactEdit_eT.getText().toString().trim());
        }
    }

    private void editAddressAPI(String houseNo, String fullAddress, String landmark, String contact) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, so the form stays blocked until the edit request answers.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestManager.getInstance().editAddress(addressID,addressType,houseNo,fullAddress,landmark,contact).enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                // A null body, as Retrofit gives for a non-2xx reply, just closes the dialog. A
                // body whose status is not 200 also leaves the sheet open with no message.
                SuccessResponse successResponse = response.body();
                progressDialog.dismiss();
                if(successResponse!=null)
                {
                    if(successResponse.getStatus()==200)
                    {
                        Toast.makeText(getActivity(), "Address Edited", Toast.LENGTH_SHORT).show();
                        ((AddressActivity) getActivity()).getAllAddressUserAPI();
                        EditAddressBottomFragment.this.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getUserAddressAPI() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // Unlike the save dialog, this one is cancelable, so the user can dismiss it while the
        // address loads.
        progressDialog.show();
        RestManager.getInstance().getUserAddress(addressID).enqueue(new Callback<UserAddressResponse>() {
            @Override
            public void onResponse(Call<UserAddressResponse> call, Response<UserAddressResponse> response) {
                UserAddressResponse userAddress = response.body();
                progressDialog.dismiss();
                if(userAddress!=null)
                {
                    if(userAddress.getStatus()==200)
                    {
                        // Lowercasing lets a server value such as "Home Address" or "HOME ADDRESS"
                        // match setAddressType's keys.
                        setAddressType(userAddress.getUser().getAddressType().toLowerCase());
                        houseNoEdit_eT.setText(userAddress.getUser().getFlatNo());
                        fullAddressEdit_eT.setText(userAddress.getUser().getAddress());
                        landmarkEdit_eT.setText(userAddress.getUser().getLandmark());
                        contactEdit_eT.setText(userAddress.getUser().getPhoneNo());
                    }
                }
            }
            @Override
            public void onFailure(Call<UserAddressResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the matching radio button and sets the same string the group listener would store. An
     * unrecognised type checks nothing and leaves addressType as it was, so a save still asks for
     * a choice if none was made.
     */
    private void setAddressType(String type) {
        if (type.equals("home address"))
        {
            homeEdit_rB.setChecked(true);
            addressType = "Home Address";
        }
        else if(type.equals("work address"))
        {
            workEdit_rB.setChecked(true);
            addressType = "Work Address";
        }
        else if (type.equals("other address"))
        {
            otherEdit_rB.setChecked(true);
            addressType = "Other Address";
        }
    }

}
