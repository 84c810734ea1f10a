/*
 * Only the image string is mapped; Gson ignores any other keys in the reply.
 */
package com.prinetix.model.apiModels.restaurantListModel;

/**
 * One home banner image.
 */
public class AllBanner {
    private String image;

    public String getImage() {
        return image;
    }
}
