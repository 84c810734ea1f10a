/*
 * Gson maps the header from the restaurantdetail key and the items from the menu key, and each is
 * null when its key is absent. ResturantDetailListner takes the two together.
 */
package com.prinetix.model.apiModels.resturantdetailModel;

import java.util.List;

/**
 * Reply of restaurant-details: the restaurant header and its menu.
 */
public class ResturantDetailResponseModel {
    private int status;
    private String msg;
    private ResturantDetail restaurantdetail;
    private List<MenuList> menu;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResturantDetail getRestaurantdetail() {
        return restaurantdetail;
    }

    public List<MenuList> getMenu() {
        return menu;
    }
}
