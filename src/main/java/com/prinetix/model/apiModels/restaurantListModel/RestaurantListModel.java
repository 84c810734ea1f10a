/*
 * Gson fills one reply's status, msg, three lists and the server time, and each list is null when
 * its key is missing. HomePageListner receives these parts one by one, and current_time and the
 * restaurants' "HH:mm" times all come from the same reply.
 */
package com.prinetix.model.apiModels.restaurantListModel;

import java.util.List;

/**
 * Reply of home and search: banners, categories, restaurants and the server's current time
 * ("HH:mm").
 */
public class RestaurantListModel {
    private int status;
    private String msg;
    private List<AllBanner> banners;
    private List<AllCategory> categories;
    private List<AllRestaurant> restaurant;
    private String current_time;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AllBanner> getBanners() {
        return banners;
    }

    public List<AllCategory> getCategories() {
        return categories;
    }

    public List<AllRestaurant> getRestaurant() {
        return restaurant;
    }

    public String getCurrent_time() {
        return current_time;
    }
}
