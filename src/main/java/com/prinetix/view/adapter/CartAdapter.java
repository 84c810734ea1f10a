/*
 * Lists cart items with a quantity stepper and keeps the bill in the host CartFragment current.
 * Each bind writes the list to AppPref as JSON, replaces cartModelList with the list parsed back
 * from AppPref, then totals the cart and passes the sum to updateBill. Plus and minus change the
 * clicked item's quantity and rebind every row. A minus that leaves a quantity below 1 removes the
 * item, saves the shorter list and hands it to the fragment's refresh. The fragment passed in must
 * be a CartFragment, since every path casts it.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.prinetix.view.fragment.CartFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    private Context context;
    private List<OrderList> cartModelList = new ArrayList<>();
    private Fragment fragment;
    private boolean isMinus = false, isCalculation = true;
    /**
     * The total of every row, summed afresh on each bind. For example, rows of 50×2 and 30×1 give
     * 130, however often either row is bound.
     */
    double totalAmount = 0;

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



    /**
     * The caller's list is kept only until the first bind swaps in the list parsed from AppPref.
     * Later quantity changes are made on that list, not on the caller's.
     */
    public CartAdapter(Context context, List<OrderList> cartModelList, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.cartModelList = cartModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Writing before reading back is what persists a click's change, because clicks edit
        // cartModelList and then trigger this rebind.
        Gson gson = new Gson();
        String jsonText = gson.toJson(cartModelList, new TypeToken<List<OrderList>>(){}.getRawType());
        AppPref.setOrderList(context, jsonText);
        Type type = new TypeToken<List<OrderList>>(){}.getType();
        cartModelList = new Gson().fromJson(AppPref.getOrderList(context), type);

        // A type other than "veg" or "nonveg" leaves whatever icon the recycled row last showed.
        if (cartModelList.get(position).getType().equals("veg")){
            holder.itemType.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        }
        else if (cartModelList.get(position).getType().equals("nonveg")){
            holder.itemType.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));
        }

        if (isCalculation) {
            if (isMinus)
            {
                totalAmount = totalAmount - (cartModelList.get(position).getPrice());

                ((CartFragment) fragment).updateBill(totalAmount);
            }
            else
            {
                totalAmount = 0;
                for (OrderList item : cartModelList)
                    totalAmount = totalAmount + item.getPrice() * item.getQuantity();
                ((CartFragment) fragment).updateBill(totalAmount);
            }
        }

        holder.itemName.setText(cartModelList.get(position).getFood_name());
        holder.itemPrice.setText("\u20b9 " + cartModelList.get(position).getPrice());
        // Appending "" turns the number into text. Passing the int alone would select
        // setText(int), which treats it as a string resource id.
        holder.count.setText(cartModelList.get(position).getQuantity() + "");

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every visible row, and each bind sums the list again.
                isMinus = false;
                isCalculation = true;

                // This changes the item object inside cartModelList. The rebind triggered below
                // saves it to AppPref.
                cartModelList.get(position).setQuantity(cartModelList.get(position).getQuantity() + 1);

                // Setting the count directly shows the new number at once, before the rebind
                // repaints the row.
                holder.count.setText(cartModelList.get(position).getQuantity() + "");

                notifyDataSetChanged();
            }
        });

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCalculation = true;
                isMinus = false;

                cartModelList.get(position).setQuantity((cartModelList.get(position).getQuantity() - 1));
                // A step below 1, such as 1 to 0, removes the item instead of showing a zero
                // quantity.
                if (cartModelList.get(position).getQuantity() < 1) {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, cartModelList.size());
                    holder.itemView.setVisibility(View.GONE);
                    cartModelList.remove(position);

                    // The shortened list is saved at once and reparsed, and the reparsed list is
                    // what the fragment receives through refresh.
                    Gson gson = new Gson();
                    String jsonText = gson.toJson(cartModelList, new TypeToken<List<OrderList>>(){}.getRawType());
                    AppPref.setOrderList(context, jsonText);
                    Type type = new TypeToken<List<OrderList>>(){}.getType();
                    cartModelList = new Gson().fromJson(AppPref.getOrderList(context), type);

                    ((CartFragment) fragment).refresh(cartModelList);
                }
                else {
                    holder.count.setText(cartModelList.get(position).getQuantity() + "");

                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (cartModelList != null)
            return cartModelList.size();
        else
            return 0;
    }
}
