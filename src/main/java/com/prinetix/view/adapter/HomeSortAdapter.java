/*
 * Fills a list of sort options shown with an AlertDialog and tied to HomeFragment. Tapping an
 * option stores its desc as Constants.sortID and reloads home data through getHomeAPI with that
 * sort and the current Constants.catID. It then dismisses the dialog. The dialog and fragment come
 * in through the constructor, so both must exist before the adapter is built.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.utils.Constants;
import com.prinetix.model.TestModel;
import com.prinetix.view.fragment.HomeFragment;

import java.util.List;

public class HomeSortAdapter extends RecyclerView.Adapter<HomeSortAdapter.ViewHolder> {
    private Context context;
    private List<TestModel> sortList;
    private AlertDialog alertDialog;
    private HomeFragment homeFragment;

    public HomeSortAdapter(Context context,List<TestModel> sortList, AlertDialog alertDialog, HomeFragment homeFragment) {
        this.context = context;
        this.sortList = sortList;
        this.alertDialog = alertDialog;
        this.homeFragment = homeFragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sortItem_tV)
        TextView sortItem_tV;
        @BindView(R.id.sortLinear)
        LinearLayout sortLinear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives rows the theme of the context the RecyclerView
        // was created with, not the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Each option's title is the label shown, and its desc is the sort key sent to the API.
        final TestModel sortData = sortList.get(position);
        holder.sortItem_tV.setText(sortData.getTitle());

        holder.sortLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Keeping sortID in Constants preserves the choice after the dialog is gone.
                    // The request pairs it with whatever category Constants.catID currently holds.
                    Constants.sortID = sortData.getDesc();
                    homeFragment.getHomeAPI(sortData.getDesc(), Constants.catID);
                    // The dialog is dismissed only after getHomeAPI returns.
                    alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null option list shows no rows rather than throwing.
        if (sortList != null) {
            return sortList.size();
        } else {
            return 0;
        }
    }

}
