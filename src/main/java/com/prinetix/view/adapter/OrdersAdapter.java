/*
 * Lists past orders, one row per MyOrderData, showing restaurant name, order id, total in rupees,
 * upper-cased status, a 12-hour time and a product summary. onBindViewHolder sets the plain fields
 * itself and passes the date-time and product strings to two helpers, each of which writes one
 * view of the holder. Both helpers assume a shape for their input: a date and a time separated by
 * whitespace, and two comma-separated lists in the same order.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.model.apiModels.myOrdersModel.MyOrderData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    private Context context;
    private List<MyOrderData> myOrderDataList;

    public OrdersAdapter(Context context, List<MyOrderData> myOrderDataList) {
        this.context = context;
        this.myOrderDataList = myOrderDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.orders_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        MyOrderData myOrderData = myOrderDataList.get(i);
        holder.sellerNamePast.setText(myOrderData.getRestaurantName());
        holder.orderIdPast.setText("Order ID : " + myOrderData.getOrderId());
        holder.orderTotalPast.setText("Order Total : \u20B9 " + myOrderData.getOrderTotal());
        holder.orderStatusPast.setText("Order Status : " + myOrderData.getOrderStatus().toUpperCase());
        changeTimeFormat(myOrderData.getOrderDateTime(), holder);
        setProducts(myOrderData, holder);
    }

    private void setProducts(MyOrderData myOrderData, ViewHolder holder) {

        // Pairs each product name with the count at the same index, e.g. names "Tea, Bun" and
        // counts "2,1" give "Tea x 2 , Bun x 1 " after the join below.
        List<String> products = new ArrayList<String>();
        // The split pattern also swallows spaces around each comma, so "a , b" and "a,b" both
        // yield two items.
        List<String> orderedProducts = Arrays.asList(myOrderData.getOrderedProducts().split("\\s*,\\s*"));
        List<String> orderedProductsCount = Arrays.asList(myOrderData.getOrderedProductsCount().split("\\s*,\\s*"));

        // The loop runs over the names, so the counts list must have at least as many items as
        // there are names.
        for (int i = 0; i < orderedProducts.size(); i++) {
            products.add(orderedProducts.get(i) + " x " + orderedProductsCount.get(i) + " ");
        }
        String str = TextUtils.join(", ", products);
        holder.productsPast.setText(str);
    }

    private void changeTimeFormat(String orderDateTime, ViewHolder holder) {

        // StringTokenizer splits on whitespace; the value must hold at least two parts, since
        // nextToken throws when none is left and these calls sit outside the try.
        StringTokenizer tokens = new StringTokenizer(orderDateTime);
        String orderDate = tokens.nextToken();
        String orderTime = tokens.nextToken();

        // parseFormat reads the incoming 24-hour time and displayFormat renders it, so
        // "09:15:00" becomes "09:15 AM" and "12:30:00" becomes "12:30 PM".
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");

        try {
            Date date = parseFormat.parse(orderTime);
            // Also writes the formatted time to standard output, alongside showing it in the row.
            System.out.println("Time Display: " + displayFormat.format(date));
            // The row shows the date token unchanged, then the 12-hour time; e.g. a date followed
            // by "18:40:00" shows that date and "06:40 PM". Any tokens after the second are
            // ignored.
            holder.orderTimePast.setText(orderDate + " " + displayFormat.format(date));

        } catch (ParseException e) {
            // On a parse failure the time view shows the value as it came.
            e.printStackTrace();
            holder.orderTimePast.setText(orderDateTime);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return myOrderDataList != null ? myOrderDataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sellerNamePast)
        TextView sellerNamePast;
        @BindView(R.id.orderIdPast)
        TextView orderIdPast;
        @BindView(R.id.productsPast)
        TextView productsPast;
        @BindView(R.id.orderTotalPast)
        TextView orderTotalPast;
        @BindView(R.id.orderStatusPast)
        TextView orderStatusPast;
        @BindView(R.id.orderTimePast)
        TextView orderTimePast;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills all six text fields through the matching binding class, which
            // throws if any id is missing from orders_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
