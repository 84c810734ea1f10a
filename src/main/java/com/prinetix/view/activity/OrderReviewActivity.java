/*
 * Shows the stored cart as the review of a single order, together with the delivery address, the
 * bill and a payment choice, and then places the order. On start the cart is read from preferences
 * into a RecyclerView, and the address is fetched using the id passed in the intent. The public
 * methods updateBill and refresh recompute the bill or rebuild the list when they are called.
 * Place order packages the cart, the payment type and the last computed total and sends them
 * through ApiManager, which reports back to onResponseCompleted. For online payment that callback
 * opens Razorpay Checkout, and the payment outcome is reported to the server through the same
 * listener.
 */
package com.prinetix.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.apiModels.placeorderModel.OrderList;
import com.prinetix.model.apiModels.placeorderModel.PlaceOrderDataModel;
import com.prinetix.model.apiModels.placeorderModel.PlaceOrderModel;
import com.prinetix.model.apiModels.userAddress.UserAddressResponse;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.view.adapter.SummaryOrderAdapter;
import com.prinetix.view.fragment.ThanksDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderReviewActivity extends AppCompatActivity implements ResponseProgressListner,
        PaymentResultListener {

    @BindView(R.id.backReviewOrder)
    ImageView backReviewOrder;

    @BindView(R.id.cartReviewRecycler)
    RecyclerView cartReviewRecycler;
    @BindView(R.id.restroName)
    TextView restroName;

    @BindView(R.id.restroImage)
    ImageView restroImage;

    @BindView(R.id.itemTotal)
    TextView itemTotal;

    @BindView(R.id.resturantCharges)
    TextView resturantCharges;


    @BindView(R.id.deliveryCharges)
    TextView deliveryCharges;

    @BindView(R.id.finalTotal)
    TextView finalTotal;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private SummaryOrderAdapter cartAdapter;
    /**
     * Starts empty and is replaced by the list parsed in setData, updateBill or refresh;
     * onPlaceOrder sends whichever list it holds at the moment of the tap.
     */
    private List<OrderList> cartModelList = new ArrayList<>();

    @BindView(R.id.addressFull)
    TextView addressFull;

    @BindView(R.id.landmarkFull)
    TextView landmarkFull;

    @BindView(R.id.pay_rG)
    RadioGroup pay_rG;

    @BindView(R.id.codRadio)
    RadioButton codRadio;

    @BindView(R.id.onlineRadio)
    RadioButton onlineRadio;

    /**
     * Stays empty until a radio button is chosen, then holds "cod" or "online"; onPlaceOrder
     * refuses to send while it is empty, and onResponseCompleted uses it to choose between the
     * thanks dialog and online payment.
     */
    String payType="";
    
    /**
     * Read from the intent extras in onCreate; it is used both to fetch the address and, parsed as
     * an integer, as the order's address id.
     */
    String addressId ;

    /**
     * Bill amounts in rupees, all set by updateBill; finalValue stays 0.0 until updateBill
     * receives a non-zero total, and it is both the total sent with the order and the amount
     * charged online.
     */
    double totalValue=0.0;
    double tax=0.0;
    double deliveryCharge=0.0;
    double finalValue=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // Can run before the intent is read, because the cart comes from preferences and not from
        // the intent.
        setData();

        if(getIntent().getExtras()!=null)
        {
            addressId = getIntent().getStringExtra("addressId") ;
        }


        backReviewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Keeps payType in step with the radio selection; a change that leaves neither button
        // checked keeps the previous value.
        pay_rG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(codRadio.isChecked()){
                    payType = "cod";
                }
                else if(onlineRadio.isChecked()){
                    payType = "online";
                }

            }
        });
        
        // Must come after addressId is read above, since the request is built from it.
        userAddressAPI();

        // Loads Razorpay Checkout resources early so that startPayment opens faster.
        Checkout.preload(getApplicationContext());
    }

    private void setData() {
        // Parses the JSON cart saved in preferences into OrderList items for the adapter.
        cartModelList = new Gson().fromJson(AppPref.getOrderList(OrderReviewActivity.this), new TypeToken<List<OrderList>>() {
        }.getType());

        AppPref.setOrderList(OrderReviewActivity.this,
                new Gson().toJson(cartModelList, new TypeToken<List<OrderList>>() {
                }.getRawType()));

        cartAdapter = new SummaryOrderAdapter(OrderReviewActivity.this, cartModelList);
        cartReviewRecycler.setLayoutManager(new LinearLayoutManager(OrderReviewActivity.this, LinearLayoutManager.VERTICAL, false));
        cartReviewRecycler.setItemAnimator(new DefaultItemAnimator());
        cartReviewRecycler.setAdapter(cartAdapter);
        cartReviewRecycler.setNestedScrollingEnabled(false);


        restroName.setText(AppPref.getRestroName(OrderReviewActivity.this));
        Glide.with(OrderReviewActivity.this).load(AppPref.getRestroImage(OrderReviewActivity.this)).into(restroImage);



    }
    /**
     * Reloads the cart from preferences, then derives the bill from total as 5% tax plus a flat
     * delivery charge of 20. For example, a total of 200.0 gives tax 10.0 and a final value of
     * 230.0. A total of exactly 0.0 clears the stored cart instead and leaves the bill views and
     * amounts untouched.
     */
    public void updateBill(Double total){
        cartModelList = new Gson().fromJson(AppPref.getOrderList(OrderReviewActivity.this), new TypeToken<List<OrderList>>() {
        }.getType());
        totalValue=total;
        if(totalValue==0.0){
            AppPref.setOrderList(OrderReviewActivity.this,  "");
        }
        else{
            tax=(totalValue*5)/100;
            deliveryCharge=20;
            finalValue=totalValue+tax+deliveryCharge;

            // Each amount shows rounded to paise, so 10.5 stays 10.5 on screen.
            itemTotal.setText("₹ "+Math.round(totalValue * 100.0) / 100.0);
            resturantCharges.setText("₹ "+Math.round(tax * 100.0) / 100.0);
            deliveryCharges.setText("₹ "+Math.round(deliveryCharge * 100.0) / 100.0);
            finalTotal.setText("₹ "+Math.round(finalValue * 100.0) / 100.0);
        }



    }

    /**
     * Replaces the cart with list and builds a new adapter and layout manager for it, rather than
     * notifying the old adapter. An empty list clears the stored cart, zeroes the shown bill and
     * returns to the dashboard.
     */
    public void refresh(List<OrderList> list) {
        cartModelList = list;
        cartAdapter = new SummaryOrderAdapter(OrderReviewActivity.this, cartModelList);
        cartReviewRecycler.setLayoutManager(new LinearLayoutManager(OrderReviewActivity.this, LinearLayoutManager.VERTICAL, false));
        cartReviewRecycler.setItemAnimator(new DefaultItemAnimator());
        cartReviewRecycler.setAdapter(cartAdapter);
        cartReviewRecycler.setNestedScrollingEnabled(false);

        if(list.size()==0){
            totalValue=0.0;
            AppPref.setOrderList(OrderReviewActivity.this, "");
            itemTotal.setText("₹ "+0);
            resturantCharges.setText("₹ "+0);
            deliveryCharges.setText("₹ "+0);
            finalTotal.setText("₹ "+0);
            // These flags start the dashboard in a fresh task, which removes this activity and
            // everything else in the old task from the back stack.
            startActivity(new Intent(OrderReviewActivity.this,DashBoardActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            Toast.makeText(this, "Please place your order again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the place order view by the view binding, whose listener drops taps that come
     * before the previous one has been handled.
     */
    @OnClick(R.id.placeOrder)
    public void onPlaceOrder(){

        if(payType.equals("")){
            Toast.makeText(this, "Please select your payment method", Toast.LENGTH_SHORT).show();

        }
        else{
            PlaceOrderDataModel placeOrderDataModel = new PlaceOrderDataModel();
            PlaceOrderModel placeOrderModel = new PlaceOrderModel();
            // The order carries the cart as it is held now, the payment type, the restaurant and
            // user ids from preferences, and finalValue as the total.
            placeOrderModel.setOrder_placed(cartModelList);
            placeOrderModel.setPayment(payType);
            placeOrderModel.setResturant_id(AppPref.getResturantID(OrderReviewActivity.this));
            placeOrderModel.setTotal_amount(finalValue);
            placeOrderModel.setAddress_id(Integer.parseInt(addressId));
            placeOrderModel.setUser_id(AppPref.getUserId(this));
            placeOrderDataModel.setOrder_data(placeOrderModel);
            // The progress bar stays visible until onResponseCompleted or onResponseFailed hides
            // it.
            progressBar.setVisibility(View.VISIBLE);
            ApiManager.placeOrder(OrderReviewActivity.this,placeOrderDataModel,this);
        }



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(OrderReviewActivity.this, DashBoardActivity.class));
        finish();
    }

    /**
     * This one listener is passed to both placeOrder and sendPaymentResponse, so it handles both
     * results by integer code. Code 1 leads to the thanks dialog for cash on delivery or to
     * Razorpay for online payment, 2 shows the thanks dialog, and 3 shows a payment failure
     * message. Other values and non-integer objects only hide the progress bar.
     */
    @Override
    public void onResponseCompleted(Object object) {
        progressBar.setVisibility(View.GONE);
        if (object instanceof Integer) {
            int response = (int) object;
            switch (response) {
                case 1:
                    if(payType.equals("cod")){
                        ThanksDialogFragment dialog = new ThanksDialogFragment();
                        dialog.show(getSupportFragmentManager(), dialog.getTag());
                    }
                    else {
                        startPayment();
                    }
                    break;

                case 2:
                    ThanksDialogFragment dialog = new ThanksDialogFragment();
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                    break;

                case 3:
                    Toast.makeText(this, "Payment Failed.Please try again!!", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponseInProgress() {

    }
    /**
     * Amount is sent in paise, rounded to the nearest paisa. For example, 230.0 becomes 23000 and
     * 155.45 becomes 15545.
     */
    private void startPayment() {
        final Activity activity = this;

        final Checkout co = new Checkout();

        // A failure while building the options or opening checkout falls into the catch and shows
        // a retry toast; otherwise the result arrives in onPaymentSuccess or onPaymentError.
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Food and Beverages");
            options.put("image", "");
            options.put("currency", "INR");

            // amount in paise
            options.put("amount", Math.round(finalValue *100));

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");

            options.put("prefill", preFill);

            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error In Payment.Please try again!!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Razorpay passes the payment id here. The outcome is reported against the order id held in
     * preferences, and the server's answer returns to onResponseCompleted.
     */
    @Override
    public void onPaymentSuccess(String s) {
        progressBar.setVisibility(View.VISIBLE);
        ApiManager.sendPaymentResponse(this,AppPref.getOrderId(this),"success",s,this);
    }

    /**
     * The error code is dropped; only the description text is reported, marked as a failure.
     */
    @Override
    public void onPaymentError(int i, String s) {
        progressBar.setVisibility(View.VISIBLE);
        ApiManager.sendPaymentResponse(this,AppPref.getOrderId(this),"failure",s,this);
    }
    /**
     * Shows a blocking progress dialog while the address for addressId is fetched, and dismisses
     * it on both success and failure.
     */
    private void userAddressAPI() {
        final ProgressDialog progressDialog = new ProgressDialog(OrderReviewActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Call<UserAddressResponse> call = RestManager.getInstance().getUserAddress(addressId);
        call.enqueue(new Callback<UserAddressResponse>() {
            @Override
            public void onResponse(Call<UserAddressResponse> call, Response<UserAddressResponse> response) {
                UserAddressResponse userAddressResponse = response.body();
                progressDialog.dismiss();
                // The address is filled in only for a non-null body with status 200; any other
                // reply just closes the dialog. The text shows the name, then the flat number and
                // address, then the phone, one per line.
                if (userAddressResponse != null && userAddressResponse.getStatus() == 200) {
                    addressFull.setText(AppPref.getUserName(OrderReviewActivity.this)
                            +"\n"+ userAddressResponse.getUser().getFlatNo()+", " +userAddressResponse.getUser().getAddress()
                            +"\n"+ userAddressResponse.getUser().getPhoneNo());

                    landmarkFull.setText(userAddressResponse.getUser().getLandmark());
                }
            }

            @Override
            public void onFailure(Call<UserAddressResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(OrderReviewActivity.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
