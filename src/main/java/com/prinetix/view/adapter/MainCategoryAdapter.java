/*
 * Lists categories as rows with a name and an image, and turns a tap on a row's image into a
 * request back to the hosting HomeFragment. Each bind reads one AllCategory by position, sets its
 * text and image, and attaches a listener. On a tap, the listener stores the category id in the
 * shared Constants.catID and then calls getHomeAPI with the current Constants.sortID and that id.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.utils.Constants;
import com.prinetix.model.apiModels.restaurantListModel.AllCategory;
import com.prinetix.view.fragment.HomeFragment;
import com.bumptech.glide.Glide;

import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.ViewHolder> {
    private Context context;
    private List<AllCategory> mainCatList;
    private HomeFragment homeFragment;

    public MainCategoryAdapter(Context context, List<AllCategory> mainCatList, HomeFragment homeFragment) {
        this.context = context;
        this.mainCatList = mainCatList;
        this.homeFragment = homeFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_cat_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Final so the click listener keeps the category this row was bound for; a recycled holder
        // gets a fresh listener on its next bind.
        final AllCategory mainCat = mainCatList.get(i);
        holder.mainCatText.setText(mainCat.getCategory_name());
        // The row's earlier picture is cleared; a null image, or the one fixed URL tested here,
        // skips the Glide load.
        Glide.with(context).clear(holder.mainCatImage);
        if (mainCat.getImage() != null) {
            if (!mainCat.getImage().equals("https://via.placeholder.com/500"))
                Glide.with(context).load(mainCat.getImage()).into(holder.mainCatImage);
        }
        holder.mainCatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // catID is written before the call, so the shared value already names this
                // category while getHomeAPI runs; sortID is whatever was last stored there.
                Constants.catID = String.valueOf(mainCat.getId());
                homeFragment.getHomeAPI(Constants.sortID, String.valueOf(mainCat.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of failing.
        return mainCatList != null ? mainCatList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainCatText)
        TextView mainCatText;
        @BindView(R.id.mainCatImage)
        ImageView mainCatImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills mainCatText and mainCatImage through the matching binding
            // class, which throws if the main_cat_list layout lacks either id.
            ButterKnife.bind(this, itemView);
        }
    }
}
