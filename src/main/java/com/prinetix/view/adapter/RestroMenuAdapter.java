/*
 * Shows a restaurant's menu items as RecyclerView rows and lets the user add them to a cart kept
 * in AppPref as a JSON list of OrderList. Binding a row fills the image, name, price and a veg or
 * non-veg icon, then reads the saved cart to mark the row ADDED and to show or hide the activity's
 * cart card. Binding row 0 also writes the cart total into the activity's cartTotal text. Tapping
 * ADD appends an OrderList of quantity 1, recomputes the total and writes the whole list back to
 * AppPref. The constructor takes a RestroDetailActivity, whose goCartCard and cartTotal views the
 * adapter changes directly.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.placeorderModel.OrderList;
import com.prinetix.model.apiModels.resturantdetailModel.MenuList;
import com.prinetix.view.activity.RestroDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RestroMenuAdapter extends RecyclerView.Adapter<RestroMenuAdapter.ViewHolder> {
    Context context;

    private List<MenuList> menu = new ArrayList<>();
    /**
     * Sum of price times quantity over orderList, shared by all rows and reset to zero before each
     * recomputation.
     */
    double total = 0;

    /**
     * Cart cache shared by every row: it is replaced from AppPref on each bind while a cart is
     * saved, and it grows on each ADD tap.
     */
    private List<OrderList> orderList = new ArrayList<>();
    int qty = 1;

    public RestroMenuAdapter(RestroDetailActivity context, List<MenuList> menu) {
        this.context = context;
        this.menu = menu;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        Glide.with(context).load(menu.get(i).getImage()).into(viewHolder.foodImage);
        viewHolder.foodName.setText(menu.get(i).getName());
        viewHolder.price.setText("Rs." + menu.get(i).getPrice());

        // Any servetype other than veg, ignoring case, shows the non-veg icon.
        if (menu.get(i).getServetype().toLowerCase().equals("veg")) {
            viewHolder.vegNonVeg.setImageResource(R.drawable.veg);
        } else {
            viewHolder.vegNonVeg.setImageResource(R.drawable.non_veg);
        }

        // A recycled row may carry another item's ADDED look, so each row starts from menu_items'
        // ADD look and the cart loop below marks it ADDED if its item is in the cart.
        viewHolder.add.setText("ADD");
        viewHolder.add.setTextColor(context.getResources().getColor(R.color.green));
        viewHolder.add.setBackgroundColor(context.getResources().getColor(R.color.light_grey_blue));

        // The saved cart counts as absent when it is an empty string or the text "null". In that
        // case the cart card is hidden and orderList keeps whatever it held before.
        if (AppPref.getOrderList(context).equals("") || AppPref.getOrderList(context).equals("null")) {
            ((RestroDetailActivity) context).goCartCard.setVisibility(View.GONE);

        } else {
            // The saved JSON is parsed into a fresh list on each bind, so the row reflects every
            // item saved so far.
            orderList = new Gson().fromJson(AppPref.getOrderList(context), new TypeToken<List<OrderList>>() {
            }.getType());
            ((RestroDetailActivity) context).goCartCard.setVisibility(View.VISIBLE);

            for (int r = 0; r < orderList.size(); r++) {
                // Cart entries are matched to the menu item by id, and any match gives the row the
                // ADDED look.
                if (menu.get(i).getId() == orderList.get(r).getId()) {
                    viewHolder.add.setText("ADDED");
                    viewHolder.add.setTextColor(context.getResources().getColor(android.R.color.white));
                    viewHolder.add.setBackgroundColor(context.getResources().getColor(R.color.green));
                }
            }
        }

        // Only the bind of position 0 refreshes the total text. For example, a cart of 120.0 x 1
        // and 80.0 x 2 gives 120 + 160 = 280.0, shown as "Cart Total : Rs.280.0". With an empty
        // orderList the loop never runs and the text stays as it was.
        if (i == 0) {
            // recompute from scratch so rebinding the first row does not add the cart again
            total = 0;
            for (int t = 0; t < orderList.size(); t++) {
                total = total + orderList.get(t).getPrice() * orderList.get(t).getQuantity();
                ((RestroDetailActivity) context).cartTotal.setText("Cart Total : Rs." + total);
            }
        }


        // The listener keeps the position and holder from this bind, and a later rebind of the
        // holder replaces it.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RestroDetailActivity) context).goCartCard.setVisibility(View.VISIBLE);

                // The button text doubles as the row's state. Only a row still reading ADD adds to
                // the cart, so a second tap shows a toast instead.
                if (viewHolder.add.getText().equals("ADD")) {
                    viewHolder.add.setText("ADDED");

                    viewHolder.add.setTextColor(context.getResources().getColor(android.R.color.white));
                    viewHolder.add.setBackgroundColor(context.getResources().getColor(R.color.green));


                    OrderList order = new OrderList();
                    order.setFood_name(menu.get(i).getName());
                    order.setId(menu.get(i).getId());
                    // Menu prices are strings and are parsed to double here. A non-numeric price
                    // throws NumberFormatException before anything is added.
                    order.setPrice(Double.parseDouble(menu.get(i).getPrice()));
                    order.setFood_image(menu.get(i).getImage());
                    order.setType(menu.get(i).getServetype());
                    order.setQuantity(1);
                    orderList.add(order);
                    // The total is rebuilt from the whole list, so adding a 150.0 item to a 280.0
                    // cart shows 430.0.
                    total = 0;
                    for (int t = 0; t < orderList.size(); t++) {
                        total = total + orderList.get(t).getPrice() * orderList.get(t).getQuantity();

                    }
                    ((RestroDetailActivity) context).cartTotal.setText("Cart Total : Rs." + total);

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<OrderList>>() {
                    }.getRawType();
                    // The full list, old entries plus the new one, replaces the saved cart string.
                    String orderStr = gson.toJson(orderList, type);

                    AppPref.setOrderList(context, orderStr);

                } else {
                    Toast.makeText(context, "Item already added", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return menu.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.foodImage)
        ImageView foodImage;
        @BindView(R.id.vegNonVeg)
        ImageView vegNonVeg;
        @BindView(R.id.foodName)
        TextView foodName;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.add)
        TextView add;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching binding class, which
            // fails if a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }


}
