/*
 * Shows the user's saved addresses in a RecyclerView and routes each row's taps. Delete asks for
 * confirmation, calls the delete endpoint through RestManager and, on a 200 status, has
 * AddressActivity reload every address. Edit opens EditAddressBottomFragment for that address id.
 * Tapping the row body opens OrderReviewActivity only when the adapter was built with isPlaceOrder
 * "1". The list is the caller's own object, held by reference, and nothing here modifies it.
 */
package com.prinetix.view.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.api.RestManager;
import com.prinetix.model.apiModels.SuccessResponse;
import com.prinetix.model.apiModels.addressModel.AllAddressData;
import com.prinetix.view.activity.AddressActivity;
import com.prinetix.view.activity.OrderReviewActivity;
import com.prinetix.view.fragment.EditAddressBottomFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private Context context;
    private List<AllAddressData> addressModelList = new ArrayList<>();
    /**
     * Mode flag: only the exact string "1" makes a row tap go on to order review, and any other
     * value leaves the row body inert. A null passed to the constructor makes the first row tap
     * throw, because equals is called on it.
     */
    private String isPlaceOrder = "";

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addressLinLay)
        LinearLayout addressLinLay;
        @BindView(R.id.addressType)
        TextView addressType;
        @BindView(R.id.addressFull)
        TextView addressFull;
        @BindView(R.id.landmarkFull)
        TextView landmarkFull;
        @BindView(R.id.contactFull)
        TextView contactFull;
        @BindView(R.id.deleteAddress)
        TextView deleteAddress;
        @BindView(R.id.editAddress)
        TextView editAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AddressAdapter(Context context, List<AllAddressData> addressModelList, String isPlaceOrder) {
        this.context = context;
        this.addressModelList = addressModelList;
        this.isPlaceOrder = isPlaceOrder;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.address_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three listeners are set again on every bind and capture this row's model, so a
        // recycled holder acts on the address it currently shows.
        AllAddressData addressModel = addressModelList.get(position);
        holder.addressType.setText(addressModel.getAddressType());
        // Flat and address are joined with a comma, so flat "12B" and address "MG Road" show "12B,
        // MG Road". A null part prints as the text "null".
        holder.addressFull.setText(addressModel.getFlatNo() + ", "+ addressModel.getAddress());
        holder.landmarkFull.setText("Landmark : " + addressModel.getLandmark());
        holder.contactFull.setText("Contact No. : " + addressModel.getPhoneNo());

        holder.deleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete the address");
                // With cancel disabled, the dialog closes only through Yes or No, not through back
                // or an outside tap.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Deletion starts only from Yes, using the id of the model
                                // captured for this bind.
                                deleteAddressAPI(addressModel.getAddressId());
                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            // No does nothing beyond the dialog's own dismissal.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.addressLinLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPlaceOrder.equals("1")) {
                    context.startActivity(new Intent(context, OrderReviewActivity.class).putExtra("addressId", addressModel.getAddressId()));
                }
            }
        });

        holder.editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditAddressBottomFragment editAddressBottomFragment = new EditAddressBottomFragment();
                Bundle bundle = new Bundle();
                // The bottom sheet receives the id under the key "addressID", spelled differently
                // from the "addressId" extra used for order review.
                bundle.putString("addressID", addressModel.getAddressId());
                editAddressBottomFragment.setArguments(bundle);
                // The context is cast here, so an edit tap throws ClassCastException unless the
                // adapter lives in AddressActivity.
                editAddressBottomFragment.show(((AddressActivity) context).getSupportFragmentManager(), editAddressBottomFragment.getTag());
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, enqueues the delete call asynchronously, and
     * dismisses the dialog on either outcome. Success is judged by the status field in the body,
     * not by the HTTP code. A null body or any status other than 200 only closes the dialog, with
     * no message and no reload.
     */
    private void deleteAddressAPI(String addressId){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Deleting Address Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestManager.getInstance().deleteAddress(addressId).enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                SuccessResponse successResponse = response.body();
                progressDialog.dismiss();
                if (successResponse != null){
                    if (successResponse.getStatus() == 200){
                        Toast.makeText(context, "Address Deleted", Toast.LENGTH_SHORT).show();
                        ((AddressActivity)context).getAllAddressUserAPI();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Retrofit reports transport errors and unparseable bodies here, and each of them
                // gets the same message.
                Toast.makeText(context, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        if (addressModelList != null)
            return addressModelList.size();
        else
            return 0;
    }
}
