/*
 * Shows a non-cancelable thank-you dialog whose only button resets the stored order list, restarts
 * the dashboard in a fresh task and dismisses itself.
 */
package com.prinetix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinetix.R;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.view.activity.DashBoardActivity;

/**
 * Thanks the user once an order is placed or paid. Its button empties the stored cart and goes
 * back to the dashboard.
 */
public class ThanksDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thanks_dialog, container, false);
        // The order is done: only the button closes the dialog, so the cart is always cleared.
        setCancelable(false);
        view.findViewById(R.id.thanksOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing an empty string replaces the saved cart, so a later order starts with
                // nothing in it.
                AppPref.setOrderList(getActivity(), "");
                // NEW_TASK with CLEAR_TASK removes every activity beneath, so back cannot return
                // to the finished order screens.
                startActivity(new Intent(getActivity(), DashBoardActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                dismiss();
            }
        });
        return view;
    }
}
