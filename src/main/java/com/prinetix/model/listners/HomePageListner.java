/*
 * One callback per part of RestaurantListModel, all coming from one home reply.
 * ResponseProgressListner.onResponseCompleted follows these calls, once every part has been
 * delivered.
 */
package com.prinetix.model.listners;

import com.prinetix.model.apiModels.restaurantListModel.AllBanner;
import com.prinetix.model.apiModels.restaurantListModel.AllCategory;
import com.prinetix.model.apiModels.restaurantListModel.AllRestaurant;

import java.util.List;

/**
 * Receives the parts of the home reply, before onResponseCompleted is called.
 */
public interface HomePageListner {

    void getBanner(List<AllBanner> allBanner);

    void getCategory(List<AllCategory> allCategory);

    void getRestaurants(List<AllRestaurant> allRestaurants);

    void getCurrentTime(String currentTime);
}
