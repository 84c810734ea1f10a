/*
 * Read-only record filled by Gson. id is an int, so a non-numeric id in the reply makes parsing
 * fail.
 */
package com.prinetix.model.apiModels.restaurantListModel;

/**
 * One food category shown on the home screen.
 */
public class AllCategory {
    private int id;
    private String category_name;
    private String image;

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getImage() {
        return image;
    }
}
