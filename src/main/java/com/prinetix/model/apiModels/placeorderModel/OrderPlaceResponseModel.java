/*
 * Gson fills status, msg and order_id; the id arrives as a string and is null when the reply lacks
 * it.
 */
package com.prinetix.model.apiModels.placeorderModel;

/**
 * Reply of place-order: the id of the new order.
 */
public class OrderPlaceResponseModel {
    private int status;
    private String msg;
    private String order_id;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_id() {
        return order_id;
    }
}
