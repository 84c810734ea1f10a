/*
 * Lists the items of an order under review, with plus and minus buttons for each quantity, and
 * keeps the bill in the hosting OrderReviewActivity current. On every bind the list is written to
 * AppPref as JSON and parsed back, so the adapter then works on freshly parsed objects that match
 * what is stored. The buttons change quantities on that list. A plus, or a minus that leaves one
 * or more, calls notifyDataSetChanged, which rebinds the rows and recomputes the total. A minus
 * that reaches zero removes the row, stores the smaller list and passes the reloaded list to the
 * activity's refresh. The context is cast to OrderReviewActivity, so the adapter must be built
 * with one.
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
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.placeorderModel.OrderList;
import com.prinetix.view.activity.OrderReviewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SummaryOrderAdapter extends RecyclerView.Adapter<SummaryOrderAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced with a newly parsed copy on each bind and after each removal; the click listeners
     * read this field, so they always see the latest copy.
     */
    private List<OrderList> cartModelList = new ArrayList<>();
    private boolean isMinus = false;
    /**
     * While true, each bind recalculates the bill; both buttons set it true before changing a
     * quantity.
     */
    private boolean isCalculation = true;
    /**
     * The bill last sent to the activity's updateBill.
     */
    double totalAmount = 0;

    public SummaryOrderAdapter(Context context, List<OrderList> cartModelList) {
        this.context = context;
        this.cartModelList = cartModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Stores the list as it stands before reading it back, so AppPref always holds the
        // quantities shown on screen.
        String json = new Gson().toJson(cartModelList, new TypeToken<List<OrderList>>() {
        }.getRawType());
        AppPref.setOrderList(context,json);

        Type type = new TypeToken<List<OrderList>>(){}.getType();
        cartModelList = new Gson().fromJson(AppPref.getOrderList(context), type);

        // Only "veg" and "nonveg" set an icon. Any other type leaves the recycled view's old
        // icon, and a null type throws.
        if (cartModelList.get(position).getType().equals("veg")){
            viewHolder.itemType.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        }
        else if(cartModelList.get(position).getType().equals("nonveg")){
            viewHolder.itemType.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));
        }

        // Each bind sums every row afresh, so a row bound again is not counted twice. For example,
        // rows of 50×2 and 30×1 report 130.
        if (isCalculation){
            if (isMinus){
                totalAmount -= cartModelList.get(position).getPrice();
                ((OrderReviewActivity)context).updateBill(totalAmount);
            }else {
                totalAmount = 0;
                for (OrderList item : cartModelList)
                    totalAmount += item.getPrice() * item.getQuantity();
                ((OrderReviewActivity)context).updateBill(totalAmount);
            }

        }
        // Text comes from the reloaded list, so it reflects any quantity changed by a button since
        // the last bind.
        viewHolder.itemName.setText(cartModelList.get(position).getFood_name());
        viewHolder.itemPrice.setText("₹ "+cartModelList.get(position).getPrice());
        // Appending "" turns the int into text; passing the int itself would make setText treat it
        // as a string resource id.
        viewHolder.count.setText(cartModelList.get(position).getQuantity()+"");

        // The listener keeps the position from this bind; notifyDataSetChanged rebinds the rows,
        // which gives every listener a fresh position.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isMinus = false;
                isCalculation = true;

                cartModelList.get(position).setQuantity(cartModelList.get(position).getQuantity() + 1);
                viewHolder.count.setText(cartModelList.get(position).getQuantity()+"");

                // The rebind that follows re-saves the list and recomputes the total, e.g. 50×2
                // becomes 50×3 and the bill grows by 50.
                notifyDataSetChanged();
            }
        });

        viewHolder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isCalculation = true;
                isMinus = false;

                cartModelList.get(position).setQuantity(cartModelList.get(position).getQuantity() - 1);

                // A quantity that falls below one drops the item. For example, 1 becomes 0 and the
                // row is removed; 2 becomes 1 and takes the else branch.
                if(cartModelList.get(position).getQuantity() < 1){

                    // The adapter is told about the removal and the shifted positions, and the
                    // holder's view is hidden before the item leaves the list.
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, cartModelList.size());
                    viewHolder.itemView.setVisibility(View.GONE);

                    cartModelList.remove(position);

                    // Saves the smaller list, reloads it and passes it to the activity's refresh,
                    // which can rebuild the list or show an empty cart.
                    String json = new Gson().toJson(cartModelList, new TypeToken<List<OrderList>>() {
                    }.getRawType());
                    AppPref.setOrderList(context,json);

                    Type type = new TypeToken<List<OrderList>>(){}.getType();
                    cartModelList = new Gson().fromJson(AppPref.getOrderList(context), type);
                    ((OrderReviewActivity)context).refresh(cartModelList);
                }else {
                    // The new count shows at once, and the rebind recalculates the bill.
                    viewHolder.count.setText(cartModelList.get(position).getQuantity()+"");
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return cartModelList !=null ? cartModelList.size() :0;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, so they are
     * set only after the constructor has run.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemType)
        ImageView itemType;
        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemPrice)
        TextView itemPrice;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.minus)
        TextView minus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
