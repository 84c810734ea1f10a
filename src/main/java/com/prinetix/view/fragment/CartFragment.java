/*
 * Shows the cart stored in AppPref: the restaurant's name and image, a list of items and a bill.
 * setData parses the stored JSON list and saves it back. It hands the list and this fragment to a
 * CartAdapter, then shows either the empty-cart layout or the bill panel. updateBill takes a
 * subtotal and fills in a 5% charge, a flat delivery charge of 20 and the final total. refresh
 * rebuilds the list and, when the list is empty, zeroes the bill. Checkout opens AddressActivity
 * only once a non-zero subtotal has been set.
 */
package com.prinetix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinetix.R;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.placeorderModel.OrderList;
import com.prinetix.view.activity.AddressActivity;
import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.adapter.CartAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends Fragment {

    @BindView(R.id.restroImage)
    ImageView restroImage;
    @BindView(R.id.restroName)
    TextView restroName;
    @BindView(R.id.cartRecycler)
    RecyclerView cartRecycler;
    @BindView(R.id.cartNullLayout)
    RelativeLayout cartNullLayout;
    @BindView(R.id.itemTotal)
    TextView itemTotal;
    @BindView(R.id.resturantCharges)
    TextView resturantCharges;
    @BindView(R.id.deliveryCharges)
    TextView deliveryCharges;
    @BindView(R.id.finalTotal)
    TextView finalTotal;
    @BindView(R.id.checkoutText)
    TextView checkoutText;
    @BindView(R.id.cartPresentScroll)
    NestedScrollView cartPresentScroll;
    private CartAdapter cartAdapter;
    /**
     * The subtotal. It starts at 0 and changes only through updateBill or refresh, and while it is
     * 0 checkout is refused.
     */
    double totalValue = 0;
    double tax = 0;
    double deliveryCharge = 0;
    double finalValue = 0;
    private List<OrderList> cartModelList = new ArrayList<>();
    private Unbinder unbinder;

    public static CartFragment newInstance() {
        Bundle bundle = new Bundle();
        CartFragment frag = new CartFragment();
        frag.setArguments(bundle);
        return frag;
    }

    public CartFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart,container,false);
        // The Unbinder is kept so onDestroyView can clear these view references.
        unbinder = ButterKnife.bind(this,view);
        setData();
        checkoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the address screen needs a non-zero subtotal; an empty cart or a bill
                // never computed gets a toast.
                if (totalValue != 0){
                    Intent intent = new Intent(getActivity(), AddressActivity.class);
                    intent.putExtra("addressFlow","1");
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "Please add item to your cart.", Toast.LENGTH_LONG).show();
                }

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the click listener; the next view binds its own.
        unbinder.unbind();
    }

    private void setData() {
        Type type = new TypeToken<List<OrderList>>(){}.getType();
        // A null parse result marks the cart as empty when the views are switched below.
        cartModelList = new Gson().fromJson(AppPref.getOrderList(getActivity()), type);
        String json = new Gson().toJson(cartModelList, new TypeToken<List<OrderList>>() {
        }.getRawType());
        AppPref.setOrderList(getActivity(), json);
        // The adapter is given this fragment as well as the list.
        cartAdapter = new CartAdapter(getActivity(), cartModelList,this);
        cartRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cartRecycler.setItemAnimator(new DefaultItemAnimator());
        cartRecycler.setAdapter(cartAdapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        cartRecycler.setNestedScrollingEnabled(false);
        restroName.setText(AppPref.getRestroName(getActivity()));
        Glide.with(getActivity()).load(AppPref.getRestroImage(getActivity())).into(restroImage);

        // Only a null list shows the empty layout here; an empty list still shows the bill panel
        // until updateBill or refresh switches it.
        if (cartModelList == null) {
            cartNullLayout.setVisibility(View.VISIBLE);
            cartPresentScroll.setVisibility(View.GONE);
        } else {
            cartNullLayout.setVisibility(View.GONE);
            cartPresentScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, an amount of 200 gives a charge of 10, delivery of 20 and a final total of 230.
     * An amount of 0 clears the stored order and shows the empty layout, leaving the old bill text
     * unchanged.
     */
    public void updateBill(Double amount){
        totalValue = amount;
        if (totalValue == 0){
            AppPref.setOrderList(getActivity(),"");
            cartNullLayout.setVisibility(View.VISIBLE);
            cartPresentScroll.setVisibility(View.GONE);
        }else {
            // The charge is 5% of the subtotal.
            tax = (5*totalValue)/100;
            deliveryCharge = 20;
            finalValue = totalValue + tax + deliveryCharge;

            // Each amount shows rounded to paise, e.g. a charge of 10.5 as 10.5.
            itemTotal.setText("₹ "+Math.round(totalValue * 100) / 100.0);
            resturantCharges.setText("₹ "+Math.round(tax * 100) / 100.0);
            deliveryCharges.setText("₹ "+Math.round(deliveryCharge * 100) / 100.0);
            finalTotal.setText("₹ "+Math.round(finalValue * 100) / 100.0);
            cartNullLayout.setVisibility(View.GONE);
            cartPresentScroll.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rebuilds the adapter around the given list, which must not be null. An empty list zeroes the
     * subtotal and the bill and clears the stored order, while a non-empty list leaves the bill
     * for updateBill to set.
     */
    public void refresh(List<OrderList> cartModelList){
        cartAdapter = new CartAdapter(getActivity(), cartModelList,this);
        cartRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cartRecycler.setItemAnimator(new DefaultItemAnimator());
        cartRecycler.setAdapter(cartAdapter);
        cartRecycler.setNestedScrollingEnabled(false);
        if (cartModelList.size() == 0){
            totalValue = 0;
            AppPref.setOrderList(getActivity(), "");
            itemTotal.setText("₹ "+0);
            resturantCharges.setText("₹ "+0);
            deliveryCharges.setText("₹ "+0);
            finalTotal.setText("₹ "+0);
            cartNullLayout.setVisibility(View.VISIBLE);
            cartPresentScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Goes back to the dashboard with a "from" extra of "home"; this fragment is not closed.
     */
    @OnClick(R.id.continueShop)
    public void continueShop(){
        Intent intent = new Intent(getActivity(), DashBoardActivity.class);
        intent.putExtra("from","home");
        startActivity(intent);
    }
}
