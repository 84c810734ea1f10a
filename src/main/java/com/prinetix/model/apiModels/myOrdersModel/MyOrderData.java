/*
 * Read-only order record filled by Gson. Every field, the total included, is a string, so sums and
 * date handling are left to the caller. The product and count lists pair up by position: with
 * "Dosa,Idli" and "2,1", the first product gets the first count.
 */
package com.prinetix.model.apiModels.myOrdersModel;

/**
 * One past order. orderDateTime is "yyyy-MM-dd HH:mm:ss"; orderedProducts and
 * orderedProductsCount are matching comma-separated lists, e.g. "Dosa,Idli" and "2,1".
 */
public class MyOrderData {
    private String restaurantName;
    private String orderId;
    private String orderTotal;
    private String orderStatus;
    private String orderDateTime;
    private String orderedProducts;
    private String orderedProductsCount;

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public String getOrderedProducts() {
        return orderedProducts;
    }

    public String getOrderedProductsCount() {
        return orderedProductsCount;
    }
}
