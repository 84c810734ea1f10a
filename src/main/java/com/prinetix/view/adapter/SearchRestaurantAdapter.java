/*
 * Shows restaurants from a search as RecyclerView rows and opens a restaurant's detail screen on
 * tap, while keeping the cart to one restaurant. Binding fills the image, name, categories, cost
 * for two, and delivery time with any offer. It also sets an open or closed status by comparing
 * time strings with the currentTime given to the constructor. A tap checks the cart saved in
 * AppPref: with no cart, no saved restaurant id, or the same restaurant, it opens
 * RestroDetailActivity at once; for another restaurant it first asks whether to clear the cart.
 * updateList swaps in a new list and redraws every row.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.Constants;
import com.prinetix.model.apiModels.restaurantListModel.AllRestaurant;
import com.prinetix.view.activity.RestroDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchRestaurantAdapter extends RecyclerView.Adapter<SearchRestaurantAdapter.ViewHolder> {
    private Context context;
    private List<AllRestaurant> restaurantList;
    /**
     * Time fixed when the adapter is built. Every row's status is judged against this one value,
     * and updateList does not change it.
     */
    private String currentTime;

    public SearchRestaurantAdapter(Context context, List<AllRestaurant> restaurantList, String currentTime) {
        this.context = context;
        this.restaurantList = restaurantList;
        this.currentTime = currentTime;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.restaurants_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The click listener below captures this local, so a tap acts on the restaurant bound
        // here.
        AllRestaurant restaurant = restaurantList.get(i);

        Glide.with(context).load(restaurant.getImage()).into(viewHolder.restaurantImage);

        viewHolder.restaurantName.setText(restaurant.getName());
        viewHolder.restaurantCatgory.setText(restaurant.getCategories());
        viewHolder.restaurantCostForTwo.setText("Cost For Two : \u20B9 " + restaurant.getCostForTwo());

        // Null and empty offers both fall back to delivery time alone. For example, time 30 with
        // offer 20 reads "30 MINS | 20% OFF", and with no offer just "30 MINS".
        if (restaurant.getOffer() != null && !restaurant.getOffer().equals("")) {
            viewHolder.restaurantDeliveryOffer.setText(restaurant.getDeliveryTime() + " MINS | " + restaurant.getOffer() + "% OFF");
        } else {
            viewHolder.restaurantDeliveryOffer.setText(restaurant.getDeliveryTime() + " MINS");
        }

        viewHolder.restroDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string or the text "null" means there is no cart. With no cart, or
                // with no stored restaurant id, the restaurant opens directly.
                if (!AppPref.getOrderList(context).equals("") && !AppPref.getOrderList(context).equals("null")) {
                    if (AppPref.getResturantID(context).equals("")) {
                        // Every opening path does the same steps. It saves this restaurant's name
                        // and image in AppPref and resets the shared Constants selection to sortID
                        // "1" with an empty catID. It then starts RestroDetailActivity with the
                        // id, delivery text and categories as extras.
                        AppPref.setRestroName(context, restaurant.getName());
                        AppPref.setRestroImage(context, restaurant.getImage());
                        Constants.sortID = "1";
                        Constants.catID = "";
                        Intent intent = new Intent(context, RestroDetailActivity.class);
                        intent.putExtra("restID",restaurant.getId());
                        intent.putExtra("time",restaurant.getDeliveryTime() + " MINS");
                        intent.putExtra("categories",restaurant.getCategories());
                        context.startActivity(intent);
                    } else {
                        // The stored id is text, so the restaurant's id is converted to a string
                        // before comparing. A match means the cart already belongs to this
                        // restaurant and it opens without a prompt.
                        if (AppPref.getResturantID(context).equals(String.valueOf(restaurant.getId()))) {
                            AppPref.setRestroName(context, restaurant.getName());
                            AppPref.setRestroImage(context, restaurant.getImage());
                            Constants.sortID = "1";
                            Constants.catID = "";
                            Intent intent = new Intent(context, RestroDetailActivity.class);
                            intent.putExtra("restID",restaurant.getId());
                            intent.putExtra("time",restaurant.getDeliveryTime() + " MINS");
                            intent.putExtra("categories",restaurant.getCategories());
                            context.startActivity(intent);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // Not cancelable, so the dialog closes only through Yes or No.
                            builder.setCancelable(false);
                            builder.setMessage("Your cart contains order from " + AppPref.getRestroName(context) + ". Would you like to clear your cart?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes resets the saved restaurant id to 0 and empties the
                                    // saved cart before opening, so the newly chosen restaurant
                                    // starts with no cart.
                                    AppPref.setResturantID(context,0);
                                    AppPref.setOrderList(context,"");
                                    AppPref.setRestroName(context, restaurant.getName());
                                    AppPref.setRestroImage(context, restaurant.getImage());
                                    Constants.sortID = "1";
                                    Constants.catID = "";
                                    Intent intent = new Intent(context, RestroDetailActivity.class);
                                    intent.putExtra("restID",restaurant.getId());
                                    intent.putExtra("time",restaurant.getDeliveryTime() + " MINS");
                                    intent.putExtra("categories",restaurant.getCategories());
                                    context.startActivity(intent);
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // No only closes the dialog, leaving the cart and the current
                                    // screen as they were.
                                    dialog.cancel();
                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                } else {
                    AppPref.setRestroName(context, restaurant.getName());
                    AppPref.setRestroImage(context, restaurant.getImage());
                    Constants.sortID = "1";
                    Constants.catID = "";
                    Intent intent = new Intent(context, RestroDetailActivity.class);
                    intent.putExtra("restID",restaurant.getId());
                    intent.putExtra("time",restaurant.getDeliveryTime() + " MINS");
                    intent.putExtra("categories",restaurant.getCategories());
                    context.startActivity(intent);
                }


            }
        });

        // Runs on every bind, so a recycled row always gets its status text and color replaced.
        getRestaurantStatus(viewHolder, restaurant.getOpenTime(), restaurant.getCloseTime(), currentTime);

    }

    private void getRestaurantStatus(ViewHolder viewHolder, String openTime, String closeTime, String nowTime) {

        // The status comes from plain String comparison, which follows time order only when all
        // three strings share one fixed-width format such as "HH:mm". A restaurant is open only
        // when now is strictly after openTime and strictly before closeTime. With open "09:00" and
        // close "22:00", now "09:00" reads Currently Closed and now "12:30" reads Open Now.
        if (openTime.compareTo(nowTime) >= 0 || closeTime.compareTo(nowTime) <= 0) {
            viewHolder.restaurantStatus.setText("Currently Closed");
            viewHolder.restaurantStatus.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            viewHolder.restaurantStatus.setText("Open Now");
            viewHolder.restaurantStatus.setTextColor(context.getResources().getColor(R.color.green));
        }

    }

    /**
     * Replaces the list reference without copying it. notifyDataSetChanged then redraws every row,
     * since no positions are given.
     */
    public void updateList(List<AllRestaurant> modelList) {
        restaurantList = modelList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return restaurantList != null ? restaurantList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.restaurantImage)
        ImageView restaurantImage;
        @BindView(R.id.restaurantName)
        TextView restaurantName;
        @BindView(R.id.restaurantCatgory)
        TextView restaurantCatgory;
        @BindView(R.id.restaurantCostForTwo)
        TextView restaurantCostForTwo;
        @BindView(R.id.restaurantStatus)
        TextView restaurantStatus;
        @BindView(R.id.restaurantDeliveryOffer)
        TextView restaurantDeliveryOffer;
        @BindView(R.id.restroDetail)
        RelativeLayout restroDetail;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching binding class, failing
            // if any of the seven views is missing.
            ButterKnife.bind(this, itemView);
        }
    }


}
