/*
 * Mutable bean with a setter for every field, so a cart line can be built and edited before it is
 * serialized. The field names contain underscores because Gson writes them unchanged as JSON keys,
 * both in the stored cart and in the order request, so renaming a field changes both formats.
 */
package com.prinetix.model.apiModels.placeorderModel;

/**
 * One cart line. The cart is kept in AppPref as a JSON list of these and sent with the order.
 */
public class OrderList {
    private String food_name;
    private int id;
    private double price;
    private String food_image;
    private String type;
    /**
     * Stays 0 until setQuantity is called.
     */
    private int quantity;

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getFood_image() {
        return food_image;
    }

    public void setFood_image(String food_image) {
        this.food_image = food_image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
