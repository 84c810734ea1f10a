/*
 * Shows one restaurant's header and a grid of its menu, fetched through ApiManager, and lets the
 * user filter that menu. The intent extras give the restaurant id, which is also written to
 * AppPref, plus the delivery time and category text, which are shown as passed. Each fetch shows
 * the progress bar. The detail callback stores the menu list and fills the header, and the
 * completion callback then builds a new adapter over that stored list. The two cards switch
 * between the "veg" and "nonveg" filters, pull-to-refresh goes back to the unfiltered fetch, and
 * the cart card opens the dashboard.
 */
package com.prinetix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.apiModels.resturantdetailModel.MenuList;
import com.prinetix.model.apiModels.resturantdetailModel.ResturantDetail;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.model.listners.ResturantDetailListner;
import com.prinetix.view.adapter.RestroMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class RestroDetailActivity extends AppCompatActivity implements ResponseProgressListner, ResturantDetailListner {
    @BindView(R.id.backRestoDetail)
    ImageView backRestoDetail;
    @BindView(R.id.restroNameHeader)
    TextView restroNameHeader;
    @BindView(R.id.restroName)
    TextView restroName;
    @BindView(R.id.restroCategory)
    TextView restroCategory;
    @BindView(R.id.deliveryTime)
    TextView deliveryTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.restSwipeRefresh)
    SwipeRefreshLayout restSwipeRefresh;
    @BindView(R.id.menuList)
    RecyclerView menuList;
    /**
     * goCartCard and cartTotal are public and are looked up with findViewById in onCreate rather
     * than bound, so other classes holding this activity can reach them.
     */
    public CardView goCartCard;
    RestroMenuAdapter restroMenuAdapter;
    public TextView cartTotal;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    /**
     * getResturantDetails replaces this list rather than adding to it; it starts empty, so an
     * adapter built before any detail callback shows no items.
     */
    private List<MenuList> menu = new ArrayList<>();
    /**
     * Stays 0 when the intent has no extras, and that 0 is then both saved to AppPref and sent to
     * the API.
     */
    private int restID = 0;
    private RecyclerView.LayoutManager mLayoutManager;
    private String time = "";
    private String categories = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restro_detail);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);

        // Without extras, restID stays 0 and time and categories stay empty strings.
        if (getIntent().getExtras() != null) {
            restID = getIntent().getIntExtra("restID", 0);
            AppPref.setResturantID(this, restID);
            time = getIntent().getStringExtra("time");
            categories = getIntent().getStringExtra("categories");
        }
        goCartCard = findViewById(R.id.goCartCard);
        cartTotal = findViewById(R.id.cartTotal);

        backRestoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Menu items are laid out two per row.
        mLayoutManager = new GridLayoutManager(this, 2);
        menuList.setLayoutManager(mLayoutManager);

        // An empty filter string is the state with neither card selected, as the refresh handler
        // also shows.
        callRestaurantDetailAPI("");

        card1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tapped card takes the accent color and the other goes back to grey, so the
                // pair acts as a two-way toggle, and the text colors are swapped to match.
                card1.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
                card2.setCardBackgroundColor(getResources().getColor(R.color.light_grey_blue));

                text1.setTextColor(getResources().getColor(R.color.light_grey_blue));
                text2.setTextColor(getResources().getColor(R.color.dark_gray));
                callRestaurantDetailAPI("veg");
            }
        });

        card2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                card2.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
                card1.setCardBackgroundColor(getResources().getColor(R.color.light_grey_blue));

                text2.setTextColor(getResources().getColor(R.color.light_grey_blue));

                text1.setTextColor(getResources().getColor(R.color.dark_gray));
                callRestaurantDetailAPI("nonveg");

            }
        });

        // Refresh repeats the unfiltered fetch and resets both cards and texts to the unselected
        // colors. The swipe spinner is stopped at once, leaving the progress bar to show the
        // fetch.
        restSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callRestaurantDetailAPI("");
                restSwipeRefresh.setRefreshing(false);

                card1.setCardBackgroundColor(getResources().getColor(R.color.light_grey_blue));
                card2.setCardBackgroundColor(getResources().getColor(R.color.light_grey_blue));

                text1.setTextColor(getResources().getColor(R.color.dark_gray));
                text2.setTextColor(getResources().getColor(R.color.dark_gray));

            }
        });
        goCartCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished here, so it stays on the back stack under the
                // dashboard.
                Intent intent = new Intent(RestroDetailActivity.this, DashBoardActivity.class);
                intent.putExtra("from", "cart");
                startActivity(intent);
            }
        });

    }

    /**
     * The progress bar is shown before the request and is hidden by onResponseCompleted or
     * onResponseFailed. This activity is passed twice, once as the progress listener and once as
     * the detail listener.
     */
    private void callRestaurantDetailAPI(String isVegApply) {
        progressBar.setVisibility(View.VISIBLE);
        ApiManager.getResturantDetails(this, restID, isVegApply, this, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onResponseCompleted(Object object) {
        // A new adapter is built on each completion over the list stored by getResturantDetails,
        // so that callback must have run first for the menu to appear. The Object argument is not
        // read.
        progressBar.setVisibility(View.GONE);
        restroMenuAdapter = new RestroMenuAdapter(this, menu);
        menuList.setAdapter(restroMenuAdapter);
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        // A failure only hides the bar; the menu and header keep whatever the last successful
        // fetch showed.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void getResturantDetails(ResturantDetail resturantDetail, List<MenuList> menu) {
        // The menu is kept for onResponseCompleted and the grid is not updated here. The category
        // and delivery texts come from the intent, not from the response.
        this.menu = menu;
        restroName.setText(resturantDetail.getName());
        restroNameHeader.setText(resturantDetail.getName());
        restroCategory.setText(categories);
        deliveryTime.setText(time+"\nDelivery Time");
        // A cost of 500 is shown as "Rs.500" with "For Two" on the next line.
        amount.setText("Rs."+resturantDetail.getCost_for_two()+"\nFor Two");
    }
}
