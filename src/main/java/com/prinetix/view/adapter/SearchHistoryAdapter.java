/*
 * Lists past search texts as RecyclerView rows and can append new ones. Each row shows one
 * SearchHistModel's text, and tapping it only shows a toast. insertAdd adds an entry to the list,
 * saves the whole list as JSON in AppPref, and tells the RecyclerView about the one new last row.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.SearchHistModel;
import com.prinetix.view.fragment.SearchFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor, so insertAdd grows the caller's list too. When it is
     * null the adapter reports no rows.
     */
    private List<SearchHistModel> searchHistModelList;
    private Context context;
    Fragment fragment;

    public SearchHistoryAdapter(Context context, List<SearchHistModel> searchHistModelList, SearchFragment fragment) {
        this.context = context;
        this.searchHistModelList = searchHistModelList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, without attaching the row
        // to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hist_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only the text and click listener are set per bind, so a recycled row carries nothing
            // else from an earlier item.
            holder.searchHistText.setText(searchHistModelList.get(position).getSearchText());
            holder.searchHistText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "List will be shown as per search query", Toast.LENGTH_SHORT).show();
                }
            });

    }

    /**
     * The item is appended and saved first, then notifyItemInserted gets its index as size minus
     * one. For example, a list of 3 grows to 4 and row 3 is announced.
     */
    public void insertAdd(SearchHistModel searchHistModel){
        searchHistModelList.add(searchHistModel);

        Gson gson = new Gson();
        Type type = new TypeToken<List<SearchHistModel>>() {
        }.getRawType();
        // The whole list, not only the new entry, replaces the saved history string.
        String historyJson = gson.toJson(searchHistModelList, type);

        AppPref.setSearchHistList(context, historyJson);
        notifyItemInserted(searchHistModelList.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return searchHistModelList != null ? searchHistModelList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchHistText)
        TextView searchHistText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
