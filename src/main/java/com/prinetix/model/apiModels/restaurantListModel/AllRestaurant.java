/*
 * Read-only record filled by Gson; only id is numeric, and cost, offer and delivery time are all
 * text. Because the times use two-digit "HH:mm", they sort as strings in clock order, so "09:30"
 * ranks below "22:00" without parsing. A close time after midnight, such as "01:00", also ranks
 * below its open time.
 */
package com.prinetix.model.apiModels.restaurantListModel;

/**
 * One restaurant of a list. openTime and closeTime are "HH:mm", like the reply's current_time;
 * offer is a percentage or "".
 */
public class AllRestaurant {
    private int id;
    private String name;
    private String image;
    private String categories;
    private String costForTwo;
    private String offer;
    private String deliveryTime;
    private String openTime;
    private String closeTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategories() {
        return categories;
    }

    public String getCostForTwo() {
        return costForTwo;
    }

    public String getOffer() {
        return offer;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }
}
