/*
 * A single callback that delivers the header and its menu together, as one pair of arguments.
 */
package com.prinetix.model.listners;

import com.prinetix.model.apiModels.resturantdetailModel.MenuList;
import com.prinetix.model.apiModels.resturantdetailModel.ResturantDetail;

import java.util.List;

/**
 * Receives a restaurant's details and menu, before onResponseCompleted is called.
 */
public interface ResturantDetailListner {

    void getResturantDetails(ResturantDetail resturantDetail, List<MenuList> menu);
}
