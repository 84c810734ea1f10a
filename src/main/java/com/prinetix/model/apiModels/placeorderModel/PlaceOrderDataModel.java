/*
 * Wraps the order under the order_data key; the field name is the JSON key that Gson writes, so it
 * must not be renamed.
 */
package com.prinetix.model.apiModels.placeorderModel;

/**
 * Body of place-order: {"order_data": PlaceOrderModel}.
 */
public class PlaceOrderDataModel {
    private PlaceOrderModel order_data;

    public PlaceOrderModel getOrder_data() {
        return order_data;
    }

    public void setOrder_data(PlaceOrderModel order_data) {
        this.order_data = order_data;
    }
}
