/*
 * Read-only record filled by Gson. price is text, so any sum needs a parse: Double.parseDouble
 * turns "120" into 120.0, but throws on "" or null.
 */
package com.prinetix.model.apiModels.resturantdetailModel;

/**
 * One menu item. price is a number as text, e.g. "120"; servetype is "veg" or "nonveg".
 */
public class MenuList {
    private int id;
    private String name;
    private String image;
    private String price;
    private String servetype;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getServetype() {
        return servetype;
    }
}
