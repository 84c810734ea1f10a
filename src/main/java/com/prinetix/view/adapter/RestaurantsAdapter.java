/*
 * Lists restaurants with image, name, categories, cost for two, delivery time with any offer, and
 * an open or closed label, and opens RestroDetailActivity when a row is tapped. The open state
 * compares each restaurant's opening and closing times with the one currentTime string given at
 * construction, so every row is judged against the same moment. A tap reads the cart kept in
 * AppPref, as an order list and a restaurant id. A cart from another restaurant brings up a dialog
 * that clears the cart on Yes. Every path that opens the detail screen first saves the
 * restaurant's name and image, sets Constants.sortID to "1" and empties Constants.catID.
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

public class RestaurantsAdapter extends RecyclerView.Adapter<RestaurantsAdapter.ViewHolder> {
    private Context context;
    private List<AllRestaurant> restaurantList;
    /**
     * Fixed at construction; nothing in this class updates it, so statuses change only with a new
     * adapter.
     */
    private String currentTime;

    public RestaurantsAdapter(Context context, List<AllRestaurant> restaurantList, String currentTime) {
        this.context = context;
        this.restaurantList = restaurantList;
        this.currentTime = currentTime;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.restaurants_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Final so the click listener below keeps this row's restaurant.
        final AllRestaurant restaurant = restaurantList.get(i);
        Glide.with(context).load(restaurant.getImage()).into(holder.restaurantImage);
        holder.restaurantName.setText(restaurant.getName());
        holder.restaurantCatgory.setText(restaurant.getCategories());
        holder.restaurantCostForTwo.setText("Cost For Two : \u20B9 " + restaurant.getCostForTwo());
        // A null or "" offer shows e.g. "30 MINS"; an offer of "20" shows "30 MINS | 20% OFF".
        if (restaurant.getOffer() != null && !restaurant.getOffer().equals(""))
            holder.restaurantDeliveryOffer.setText(restaurant.getDeliveryTime() + " MINS | " +
                            restaurant.getOffer() + "% OFF");
        else
            holder.restaurantDeliveryOffer.setText(restaurant.getDeliveryTime() + " MINS");

        holder.restroDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm dialog appears only when the stored order list is neither "" nor
                // "null", a restaurant id is stored, and it differs from this restaurant's id.
                // Every other case opens the detail screen directly.
                if (!AppPref.getOrderList(context).equals("") && !AppPref.getOrderList(context).equals("null")) {
                    if (!AppPref.getResturantID(context).equals("")) {
                        // Same restaurant as the cart: the cart is kept, and only the stored name
                        // and image are refreshed before opening.
                        if (AppPref.getResturantID(context).equals(String.valueOf(restaurant.getId()))) {
                            AppPref.setRestroName(context, restaurant.getName());
                            AppPref.setRestroImage(context, restaurant.getImage());
                            Constants.sortID = "1";
                            Constants.catID = "";
                            Intent intent = new Intent(context, RestroDetailActivity.class);
                            intent.putExtra("restID", restaurant.getId());
                            // The detail screen receives the delivery time already suffixed, e.g.
                            // "30 MINS", rather than the bare value.
                            intent.putExtra("time", restaurant.getDeliveryTime() + " MINS");
                            intent.putExtra("categories", restaurant.getCategories());
                            context.startActivity(intent);
                        } else {
                            // Cart holds items from another restaurant: ask before clearing it
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // Not cancelable, so the dialog closes only through Yes or No, not by
                            // back press or an outside touch.
                            builder.setCancelable(false);
                            // The name shown is the one last stored by a tap that opened a detail
                            // screen, i.e. the cart's restaurant.
                            builder.setMessage("Your cart contains order from " + AppPref.getRestroName(context) +
                                    ". Would you like to clear your cart?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Yes empties the cart by storing 0 as the restaurant id and
                                    // "" as the order list, then opens this restaurant like the
                                    // other paths; on the next tap, the "" order list makes the
                                    // first check above skip the dialog.
                                    AppPref.setResturantID(context, 0);
                                    AppPref.setOrderList(context, "");
                                    AppPref.setRestroName(context, restaurant.getName());
                                    AppPref.setRestroImage(context, restaurant.getImage());
                                    Constants.sortID = "1";
                                    Constants.catID = "";
                                    Intent intent = new Intent(context, RestroDetailActivity.class);
                                    intent.putExtra("restID", restaurant.getId());
                                    intent.putExtra("time", restaurant.getDeliveryTime() + " MINS");
                                    intent.putExtra("categories", restaurant.getCategories());
                                    context.startActivity(intent);
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // No only closes the dialog; the cart and the stored
                                    // restaurant stay unchanged.
                                    dialog.cancel();
                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        // An order list is present but no restaurant id is stored, so the screen
                        // opens without asking.
                        AppPref.setRestroName(context, restaurant.getName());
                        AppPref.setRestroImage(context, restaurant.getImage());
                        Constants.sortID = "1";
                        Constants.catID = "";
                        Intent intent = new Intent(context, RestroDetailActivity.class);
                        intent.putExtra("restID", restaurant.getId());
                        intent.putExtra("time", restaurant.getDeliveryTime() + " MINS");
                        intent.putExtra("categories", restaurant.getCategories());
                        context.startActivity(intent);

                    }
                } else {
                    // An empty or "null" order list means there is no cart to protect, so the
                    // screen opens directly.
                    AppPref.setRestroName(context, restaurant.getName());
                    AppPref.setRestroImage(context, restaurant.getImage());
                    Constants.sortID = "1";
                    Constants.catID = "";
                    Intent intent = new Intent(context, RestroDetailActivity.class);
                    intent.putExtra("restID", restaurant.getId());
                    intent.putExtra("time", restaurant.getDeliveryTime() + " MINS");
                    intent.putExtra("categories", restaurant.getCategories());
                    context.startActivity(intent);
                }
            }
        });

        // Status is set on every bind, so a recycled row never keeps the previous restaurant's
        // label or color.
        getRestaurantStatus(holder, restaurant.getOpenTime(), restaurant.getCloseTime(), currentTime);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return restaurantList != null ? restaurantList.size() : 0;
    }

    // Times are compared as strings, so they must share the same format
    private void getRestaurantStatus(ViewHolder holder, String openTime, String closeTime, String currentTime) {

        // Open only when openTime < currentTime < closeTime in string order. E.g. with open
        // "09:00" and close "22:00", "10:30" is open, while exactly "09:00" or "22:00" reads as
        // closed. A closing time that sorts before the opening time makes every currentTime
        // closed.
        if ((openTime.compareTo(currentTime) >= 0) || (closeTime.compareTo(currentTime) <= 0)) {
            holder.restaurantStatus.setText("Currently Closed");
            holder.restaurantStatus.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.restaurantStatus.setText("Open Now");
            holder.restaurantStatus.setTextColor(context.getResources().getColor(R.color.green));
        }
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
            // ButterKnife.bind fills all seven fields through the matching binding class, which
            // throws if restaurants_list lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
