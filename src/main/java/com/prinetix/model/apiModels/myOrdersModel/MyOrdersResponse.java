/*
 * Gson maps status, msg and the orders array; orders is null, not empty, when the reply leaves
 * that key out.
 */
package com.prinetix.model.apiModels.myOrdersModel;

import java.util.List;

/**
 * Reply of my-orders: the user's past orders.
 */
public class MyOrdersResponse {
    private int status;
    private String msg;
    private List<MyOrderData> orders;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<MyOrderData> getOrders() {
        return orders;
    }
}
