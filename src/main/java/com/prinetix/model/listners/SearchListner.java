/*
 * Two callbacks from the search reply: the matching restaurants, and the server time used as the
 * clock for their "HH:mm" times.
 */
package com.prinetix.model.listners;

import com.prinetix.model.apiModels.restaurantListModel.AllRestaurant;

import java.util.List;

/**
 * Receives the parts of the search reply, before onResponseCompleted is called.
 */
public interface SearchListner {

    void getSearchRestaurants(List<AllRestaurant> allRestaurant);

    void getCurrentTime(String currentTime);
}
