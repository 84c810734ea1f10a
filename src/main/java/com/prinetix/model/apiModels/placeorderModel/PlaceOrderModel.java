/*
 * Mutable bean that is filled field by field with setters, wrapped in PlaceOrderDataModel and
 * serialized by Gson, using the field names as JSON keys. Fields that are never set keep Java
 * defaults: the list and the strings are null and the numbers are 0. For example, an order built
 * without setAddress_id goes out with address_id 0.
 */
package com.prinetix.model.apiModels.placeorderModel;

import java.util.List;

/**
 * The order sent to place-order: cart lines, payment type ("cod" or "online"), restaurant,
 * total, address and user.
 */
public class PlaceOrderModel {
    private List<OrderList> order_placed;
    private String payment;
    /**
     * The restaurant id is a string while user_id and address_id are ints, which matches the
     * string that AppPref.getResturantID returns.
     */
    private String resturant_id;
    private double total_amount;
    private int address_id;
    private int user_id;

    public List<OrderList> getOrder_placed() {
        return order_placed;
    }

    public void setOrder_placed(List<OrderList> order_placed) {
        this.order_placed = order_placed;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getResturant_id() {
        return resturant_id;
    }

    public void setResturant_id(String resturant_id) {
        this.resturant_id = resturant_id;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
