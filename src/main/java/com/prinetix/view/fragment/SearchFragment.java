/*
 * Loads the saved search history from AppPref as JSON and asks ApiManager for restaurants near
 * Constants.latitude and longitude. Through SearchListner the fragment receives the list and a
 * current time before onResponseCompleted builds the result adapter. Every text change then
 * narrows that adapter through matching. The keyboard's search action records the keyword in the
 * history and opens SearchResultActivity. Filtering does nothing until the first response has
 * built the adapter.
 */
package com.prinetix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetix.R;
import com.prinetix.controller.api.ApiManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.Constants;
import com.prinetix.controller.utils.FailureCodes;
import com.prinetix.model.SearchHistModel;
import com.prinetix.model.apiModels.restaurantListModel.AllRestaurant;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.model.listners.SearchListner;
import com.prinetix.view.activity.SearchResultActivity;
import com.prinetix.view.adapter.SearchHistoryAdapter;
import com.prinetix.view.adapter.SearchRestaurantAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tab: the saved search history and the nearby restaurants, narrowed to those whose name or
 * categories contain the typed text. Submitting saves the text and opens the result screen.
 */
public class SearchFragment extends Fragment implements ResponseProgressListner, SearchListner {

    private EditText search_eT;
    private RecyclerView searchRestRecycler;
    private ProgressBar searchProgress;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchRestaurantAdapter searchRestaurantAdapter;
    /**
     * If the response completes without a list being delivered, the adapter is built over this
     * empty list.
     */
    private List<AllRestaurant> restaurantList = new ArrayList<>();
    private String currentTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        search_eT = view.findViewById(R.id.search_eT);
        searchRestRecycler = view.findViewById(R.id.searchRestRecycler);
        searchProgress = view.findViewById(R.id.searchProgress);
        RecyclerView searchHistRecycler = view.findViewById(R.id.searchHistRecycler);

        // Gson returns null when there is nothing to parse, so with nothing saved yet the check
        // below turns the result into an empty history.
        List<SearchHistModel> history = new Gson().fromJson(AppPref.getSearchHistList(getActivity()),
                new TypeToken<List<SearchHistModel>>() {
                }.getType());
        if (history == null) {
            history = new ArrayList<>();
        }
        searchHistoryAdapter = new SearchHistoryAdapter(getActivity(), history, this);
        searchHistRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchHistRecycler.setAdapter(searchHistoryAdapter);
        searchRestRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        search_eT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, including deletions, so clearing the field restores the
                // full list.
                filter(s.toString());
            }
        });
        search_eT.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; returning true consumes it so no
                // further default handling runs for that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit();
                    return true;
                }
                return false;
            }
        });

        searchProgress.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        // The coordinates go into the Bundle as strings and are read from Constants at this
        // moment, so a location set later is not used until the view is created again.
        bundle.putString("latitude", String.valueOf(Constants.latitude));
        bundle.putString("longitude", String.valueOf(Constants.longitude));
        ApiManager.searchApi(getActivity(), bundle, this, this);
        return view;
    }

    private void filter(String text) {
        // Text typed before the restaurants arrive is not lost: onResponseCompleted reapplies the
        // field's current text once it builds the adapter.
        if (searchRestaurantAdapter == null) {
            return;
        }
        searchRestaurantAdapter.updateList(matching(restaurantList, text));
    }

    /**
     * The restaurants whose name or categories contain the text, ignoring case and outer spaces.
     */
    public static List<AllRestaurant> matching(List<AllRestaurant> restaurants, String text) {
        // An empty or all-space query trims to "", which every string contains, so it matches
        // every restaurant. Example: "  TIKKA " becomes "tikka" and matches a restaurant named
        // "Paneer Tikka" or one whose categories are "tikka, grill". The input list is only read,
        // and a new list is returned.
        String query = text.trim().toLowerCase();
        List<AllRestaurant> matches = new ArrayList<>();
        for (AllRestaurant restaurant : restaurants) {
            if (restaurant.getName().toLowerCase().contains(query)
                    || restaurant.getCategories().toLowerCase().contains(query)) {
                matches.add(restaurant);
            }
        }
        return matches;
    }

    private void submit() {
        String keyword = search_eT.getText().toString().trim();
        // Blank text opens nothing and adds no history entry.
        if (keyword.equals("")) {
            return;
        }
        searchHistoryAdapter.insertAdd(new SearchHistModel(keyword));
        startActivity(new Intent(getActivity(), SearchResultActivity.class).putExtra("keyword", keyword));
    }

    @Override
    public void getSearchRestaurants(List<AllRestaurant> allRestaurant) {
        // Only stored here; the adapter is built later in onResponseCompleted, which relies on
        // this call and getCurrentTime arriving first.
        restaurantList = allRestaurant;
    }

    @Override
    public void getCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void onResponseCompleted(Object object) {
        searchProgress.setVisibility(View.GONE);
        searchRestaurantAdapter = new SearchRestaurantAdapter(getActivity(), restaurantList, currentTime);
        searchRestRecycler.setAdapter(searchRestaurantAdapter);
        // Applies whatever was typed while the request was running, so the first list shown
        // already matches the field.
        filter(search_eT.getText().toString());
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        searchProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResponseInProgress() {

    }
}
