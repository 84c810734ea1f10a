/*
 * Home screen that lists banners, categories and restaurants near the location held in Constants.
 * getHomeAPI sends latitude, longitude, sort and category to ApiManager, with this fragment as
 * both listeners. The HomePageListner setters store the returned lists and current time, and
 * onResponseCompleted with 1 then builds every adapter from those fields, so the setters must have
 * run first. Pull-to-refresh also ends in getHomeAPI, and Constants.sortID and catID carry the
 * sort and category across view recreation. A Timer auto-advances the banner pager and is
 * cancelled when a new load replaces it or the view is destroyed.
 */
package com.prinetix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.prinetix.model.TestModel;
import com.prinetix.model.apiModels.restaurantListModel.AllBanner;
import com.prinetix.model.apiModels.restaurantListModel.AllCategory;
import com.prinetix.model.apiModels.restaurantListModel.AllRestaurant;
import com.prinetix.model.listners.HomePageListner;
import com.prinetix.model.listners.ResponseProgressListner;
import com.prinetix.view.activity.NoSellerActivity;
import com.prinetix.view.adapter.BannerPagerAdapter;
import com.prinetix.view.adapter.HomeSortAdapter;
import com.prinetix.view.adapter.MainCategoryAdapter;
import com.prinetix.view.adapter.RestaurantsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment implements ResponseProgressListner, HomePageListner {

    @BindView(R.id.bannerHomePager)
    ViewPager bannerHomePager;
    @BindView(R.id.categoryHomeRecycler)
    RecyclerView categoryHomeRecycler;
    @BindView(R.id.totalRestCount)
    TextView totalRestCount;
    @BindView(R.id.homeRestaurantRecycler)
    RecyclerView homeRestaurantRecycler;
    @BindView(R.id.homeProgress)
    ProgressBar homeProgress;
    @BindView(R.id.homeRefresh)
    SwipeRefreshLayout homeRefresh;
    @BindView(R.id.homeAddressHeader_tV)
    TextView homeAddressHeader_tV;

    /**
     * Taken from the activity when the view is made; homeSortDialog depends on it, so it works
     * only after onCreateView.
     */
    private LayoutInflater layoutInflater;

    private BannerPagerAdapter bannerPagerAdapter=null;
    private MainCategoryAdapter mainCategoryAdapter;
    private RestaurantsAdapter restaurantsAdapter;
    /**
     * The setters replace these lists outright rather than adding to them, so each load shows only
     * its own data.
     */
    private List<AllBanner> bannerList = new ArrayList<>();
    private List<AllCategory> mainCategoryList = new ArrayList<>();
    private List<AllRestaurant> restaurantList = new ArrayList<>();
    /**
     * Built once per fragment instance and kept across view recreation.
     */
    private List<TestModel> sortList = new ArrayList<>();

    /**
     * Index of the next banner page to show; shared with the auto-scroll runnable.
     */
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 3000;
    final long PERIOD_MS = 3000;
    /**
     * Stored by getCurrentTime and handed to the restaurant adapter on the next completed load.
     */
    private String currentTime;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        layoutInflater = LayoutInflater.from(getActivity());

        // Read once per view, so a later change to Constants.currentAddress shows only after the
        // view is recreated.
        homeAddressHeader_tV.setText(Constants.currentAddress);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields outlive the view, so without this check every recreation would append the three
        // sort options again.
        if (sortList.isEmpty())
            datasList();
        recyclersHome();

        homeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The swipe spinner stops at once; homeProgress shows the load instead.
                    homeRefresh.setRefreshing(false);
                    // Refresh resets the shared sort and category to "1" and empty, so a later
                    // recyclersHome also loads with these defaults.
                    Constants.sortID = "1";
                    Constants.catID = "";
                    getHomeAPI("1","");
                }
            });
    }

    private void recyclersHome() {

        categoryHomeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryHomeRecycler.setItemAnimator(new DefaultItemAnimator());
        categoryHomeRecycler.setNestedScrollingEnabled(false);


        homeRestaurantRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        homeRestaurantRecycler.setItemAnimator(new DefaultItemAnimator());
        homeRestaurantRecycler.setNestedScrollingEnabled(false);

        // Loads with whatever sort and category Constants last held, so returning to this view
        // keeps the values set before.
        getHomeAPI(Constants.sortID,Constants.catID);
    }

    public void getHomeAPI(String sort, String catId) {
        // Shown here and hidden again by onResponseCompleted or onResponseFailed.
        homeProgress.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("latitude",String.valueOf(Constants.latitude));
        bundle.putString("longitude",String.valueOf(Constants.longitude));
        bundle.putString("sort", sort);
        bundle.putString("categoryid", catId);
        // This fragment serves as both the progress listener and the data listener, so results
        // come back through its setters and response methods.
        ApiManager.homeApi(getActivity(), bundle, this, this);
    }

    private void datasList() {
        // Labels in display order, each paired with a code from "1" to "3"; refresh treats "1" as
        // the default.
        sortList.add(new TestModel("","Cost Low to High","1"));
        sortList.add(new TestModel("","Cost High to Low","2"));
        sortList.add(new TestModel("","Delivery Time","3"));
    }

    @OnClick(R.id.btnFIlterDialog)
    public void filterClick(){
        homeSortDialog();
    }

    private void homeSortDialog() {
        // Inflated with no parent because the AlertDialog supplies the window that hosts it.
        View view = layoutInflater.inflate(R.layout.dialog_filter_restaurant, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        RecyclerView filterHomeRecycler = view.findViewById(R.id.filterHomeRecycler);
        filterHomeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        filterHomeRecycler.setItemAnimator(new DefaultItemAnimator());
        filterHomeRecycler.setNestedScrollingEnabled(false);
        // The adapter receives the dialog and this fragment along with the shared sortList.
        HomeSortAdapter homeSortAdapter = new HomeSortAdapter(getActivity(), sortList, alertDialog,this);
        filterHomeRecycler.setAdapter(homeSortAdapter);
        alertDialog.show();
    }

    @Override
    public void getRestaurants(List<AllRestaurant> allRestaurants) {
        // Stores the reference only; nothing is drawn until onResponseCompleted(1). The list must
        // not be null, since onResponseCompleted calls isEmpty on it.
        this.restaurantList = allRestaurants;
    }

    @Override
    public void getBanner(List<AllBanner> allBanner) {
        this.bannerList = allBanner;
    }

    @Override
    public void getCategory(List<AllCategory> allCategory) {
        this.mainCategoryList = allCategory;
    }
    @Override
    public void getCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(Object args) {
        // Only the Integer 1 triggers a redraw; any other value is ignored.
        if(args instanceof Integer)
            if((int)args == 1) {
                homeProgress.setVisibility(View.GONE);
                // A null banner list skips the pager and its timer but still fills categories and
                // restaurants.
                if(bannerList!=null) {
                    // A fresh adapter on each load so the pager shows the newly stored list.
                    bannerPagerAdapter = new BannerPagerAdapter(getActivity(), bannerList);
                    bannerHomePager.setAdapter(bannerPagerAdapter);
                    bannerPagerAdapter.notifyDataSetChanged();
                    // setPadding takes pixels, so this is 24 px on each side whatever the screen
                    // density.
                    bannerHomePager.setPadding(24, 24, 24, 24);
                    bannerHomePager.setPageTransformer(false, new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(@NonNull View page, float position) {
                            // Alpha is | |position| - 1 |. The centred page (0) is opaque, a page
                            // a quarter off (-0.25) gets 0.75, and one a full page away (±1) is
                            // transparent.
                            page.setAlpha(Math.abs(Math.abs(position) - 1));
                        }
                    });

                    // Auto-scrolls the banner pager, wrapping back to the first page
                    final Handler handler = new Handler();
                    // update runs on the looper of the thread that created handler, and that must
                    // be the main thread because update moves the pager.
                    final Runnable update = new Runnable() {
                        public void run() {
                            if (bannerList != null) {
                                // Wraps after the last page. With three banners it shows 0, 1 and
                                // 2, then currentPage is 3, which equals the size, so it resets to
                                // 0.
                                if (currentPage == bannerList.size()) {
                                    currentPage = 0;
                                }
                            }
                            // Post-increment shows the current index and then advances it for the
                            // next run.
                            bannerHomePager.setCurrentItem(currentPage++, true);
                        }
                    };
                    // One timer per Home: the one this load replaces stops.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           // Every 3000 ms the timer posts update to run 8000 ms
                                           // later on the handler's thread. So the first page
                                           // change comes about 11 s after the response.
                                           handler.postDelayed(update, 8000);
                                       }
                                   },
                            DELAY_MS, PERIOD_MS);
                }

                // Categories are rebuilt on every completed load, and the adapter gets this
                // fragment as a listener.
                mainCategoryAdapter = new MainCategoryAdapter(getActivity(), mainCategoryList, this);
                categoryHomeRecycler.setAdapter(mainCategoryAdapter);
                mainCategoryAdapter.notifyDataSetChanged();

                // An empty list both shows a message and opens NoSellerActivity over the home
                // screen.
                if (restaurantList.isEmpty()) {
                    totalRestCount.setText("No Restaurants Found");
                    startActivity(new Intent(getActivity(), NoSellerActivity.class));
                } else {
                    // For example, 12 stored restaurants read "12 Restaurants".
                    totalRestCount.setText(restaurantList.size() + " Restaurants");
                    restaurantsAdapter = new RestaurantsAdapter(getActivity(), restaurantList,currentTime);
                    homeRestaurantRecycler.setAdapter(restaurantsAdapter);
                    restaurantsAdapter.notifyDataSetChanged();
                }
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner timer stops with the view; the load that the next view makes starts another.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onResponseFailed(FailureCodes failcode) {
        // Every listed code hides the spinner, and only API_ERROR and NO_INTERNET also show a
        // toast. A code outside these four leaves the spinner visible.
        switch (failcode) {
            case RESPONSE_NULL:
                homeProgress.setVisibility(View.GONE);
                break;

            case API_ERROR:
                homeProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                homeProgress.setVisibility(View.GONE);
                break;

            case NO_INTERNET:
                homeProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
