/*
 * Only name and cost_for_two are mapped, the latter as text; any other keys in the reply are
 * dropped.
 */
package com.prinetix.model.apiModels.resturantdetailModel;

/**
 * Header details of one restaurant.
 */
public class ResturantDetail {
    private String name;
    private String cost_for_two;

    public String getName() {
        return name;
    }

    public String getCost_for_two() {
        return cost_for_two;
    }
}
