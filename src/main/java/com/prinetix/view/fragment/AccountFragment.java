/*
 * Builds the account screen and starts two independent requests with the stored user id. The
 * profile goes through ApiManager, which reports fields back through the UserListner methods; the
 * order history goes through a direct Retrofit call. Only the profile request drives the progress
 * bar, so the bar can hide while orders are still loading. Each request fills its own views when
 * it answers, in whichever order they arrive.
 */
package com.prinetix.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.apiModels.myOrdersModel.MyOrdersResponse;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.model.listners.UserListner;
import com.prinetix.view.adapter.OrdersAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account tab: the logged-in user's name, email and mobile from the profile API, and the user's
 * past orders.
 */
public class AccountFragment extends Fragment implements UserListner, ResponseProgressListner {

    private TextView accountName;
    private TextView accountEmail;
    private TextView accountMobile;
    private RecyclerView ordersRecycler;
    private ProgressBar accountProgress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        accountName = view.findViewById(R.id.accountName);
        accountEmail = view.findViewById(R.id.accountEmail);
        accountMobile = view.findViewById(R.id.accountMobile);
        ordersRecycler = view.findViewById(R.id.ordersRecycler);
        accountProgress = view.findViewById(R.id.accountProgress);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // AppPref keeps the id as a number and the APIs take it as text, so an id of 42 is sent as
        // "42".
        String userId = String.valueOf(AppPref.getUserId(getActivity()));
        accountProgress.setVisibility(View.VISIBLE);
        ApiManager.profileAPI(getActivity(), userId, this, this);
        getMyOrdersAPI(userId);
        return view;
    }

    private void getMyOrdersAPI(String userId) {
        // enqueue runs the request off the main thread and, on Android, delivers both callbacks on
        // the main thread, so they can touch views directly.
        RestManager.getInstance().getMyOrders(userId).enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                MyOrdersResponse body = response.body();
                // Only a parsed body whose own status field is 200 fills the list; any other
                // status, or an unparsable body, leaves the list empty with no message.
                if (body != null && body.getStatus() == 200) {
                    ordersRecycler.setAdapter(new OrdersAdapter(getActivity(), body.getOrders()));
                }
            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                // Reached on network or conversion failure, not for HTTP error codes, which arrive
                // in onResponse instead.
                Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getName(String name) {
        accountName.setText(name);
    }

    @Override
    public void getEmail(String email) {
        accountEmail.setText(email);
    }

    @Override
    public void getMob(String mob) {
        accountMobile.setText(mob);
    }

    @Override
    public void onResponseCompleted(Object object) {
        // Hides the spinner for the profile request only; it says nothing about whether the orders
        // call has finished.
        accountProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        accountProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResponseInProgress() {

    }
}
