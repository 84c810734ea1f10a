/*
 * Lists restaurants that match a keyword passed in the intent. It asks ApiManager for restaurants
 * near Constants.latitude and Constants.longitude, without sending the keyword. Results arrive
 * through getSearchRestaurants, which filters them by keyword, and through getCurrentTime, which
 * stores the time handed to the adapter. When onResponseCompleted receives Integer 1, it hides the
 * progress bar, builds an adapter from the stored list and shows the no-result text if that list
 * is empty. Failures hide the bar and show a toast for two known codes.
 */
package com.prinetix.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.utils.Constants;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.apiModels.restaurantListModel.AllRestaurant;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.model.listners.SearchListner;
import com.prinetix.view.adapter.RestaurantsAdapter;
import com.prinetix.view.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends AppCompatActivity implements ResponseProgressListner, SearchListner {
    /**
     * Null when the intent has no extras; in that case no request is made at all.
     */
    private String keyword;
    private List<AllRestaurant> allRestaurants = new ArrayList<>();
    private String currentTime;
    private RestaurantsAdapter restaurantsAdapter;
    @BindView(R.id.searchResultRecycler)
    RecyclerView searchResultRecycler;
    @BindView(R.id.noSearchTxt)
    TextView noSearchTxt;
    @BindView(R.id.searchResult_pB)
    ProgressBar searchResult_pB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);

        // Without extras, no request is sent and the list never gets an adapter.
        if (getIntent().getExtras() != null) {
            keyword = getIntent().getStringExtra("keyword");
            getSearchResultAPI();
        }
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchResultRecycler.setItemAnimator(new DefaultItemAnimator());
        searchResultRecycler.setNestedScrollingEnabled(false);
    }

    private void getSearchResultAPI() {
        searchResult_pB.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        // The coordinates travel as strings made by String.valueOf, so a double of 12.5 becomes
        // "12.5".
        bundle.putString("latitude", String.valueOf(Constants.latitude));
        bundle.putString("longitude", String.valueOf(Constants.longitude));
        ApiManager.searchApi(this, bundle, this, this);
    }

    @OnClick(R.id.backSearchResult)
    public void backSearchResult() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(Object object) {
        // Only an Integer equal to 1 counts as completion; any other object leaves the progress
        // bar and the list as they were.
        if (object instanceof Integer && (Integer) object == 1) {
            searchResult_pB.setVisibility(View.GONE);
            // Both branches set a new adapter over the stored list and current time; they differ
            // only in whether noSearchTxt is shown.
            if (allRestaurants.isEmpty()) {
                noSearchTxt.setVisibility(View.VISIBLE);
                restaurantsAdapter = new RestaurantsAdapter(this, allRestaurants, currentTime);
                searchResultRecycler.setAdapter(restaurantsAdapter);
                restaurantsAdapter.notifyDataSetChanged();
            } else {
                noSearchTxt.setVisibility(View.GONE);

                restaurantsAdapter = new RestaurantsAdapter(this, allRestaurants, currentTime);
                searchResultRecycler.setAdapter(restaurantsAdapter);
                restaurantsAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        searchResult_pB.setVisibility(View.GONE);
        // Any code other than these two hides the bar without showing a message.
        switch (failureCodes) {
            case API_ERROR:
                Toast.makeText(this, "Server Not Responding", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    public void getSearchRestaurants(List<AllRestaurant> allRestaurant) {
        // Keeps the restaurants that match the keyword. onResponseCompleted builds the adapter from
        // them.
        this.allRestaurants = SearchFragment.matching(allRestaurant, keyword);
    }

    @Override
    public void getCurrentTime(String currentTime) {
        // Stored for the next adapter built in onResponseCompleted; a later call does not update
        // an adapter that is already set.
        this.currentTime = currentTime;
    }
}
