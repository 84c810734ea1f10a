/*
 * Links a SearchRestaurantAdapter.ViewHolder to the seven views of one restaurant row by resource
 * id, and can cut those links once. The constructor finds the image, five text views and the
 * clickable RelativeLayout and stores each on the holder. unbind clears target first, then nulls
 * every field.
 */
package com.prinetix.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class SearchRestaurantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRestaurantAdapter.ViewHolder target;

  @UiThread
  public SearchRestaurantAdapter$ViewHolder_ViewBinding(SearchRestaurantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view of exactly the given type under that id. The quoted field name
    // labels the error when a view is missing or of another type.
    target.restaurantImage = Utils.findRequiredViewAsType(source, R.id.restaurantImage, "field 'restaurantImage'", ImageView.class);
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", TextView.class);
    target.restaurantCatgory = Utils.findRequiredViewAsType(source, R.id.restaurantCatgory, "field 'restaurantCatgory'", TextView.class);
    target.restaurantCostForTwo = Utils.findRequiredViewAsType(source, R.id.restaurantCostForTwo, "field 'restaurantCostForTwo'", TextView.class);
    target.restaurantStatus = Utils.findRequiredViewAsType(source, R.id.restaurantStatus, "field 'restaurantStatus'", TextView.class);
    target.restaurantDeliveryOffer = Utils.findRequiredViewAsType(source, R.id.restaurantDeliveryOffer, "field 'restaurantDeliveryOffer'", TextView.class);
    target.restroDetail = Utils.findRequiredViewAsType(source, R.id.restroDetail, "field 'restroDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRestaurantAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantImage = null;
    target.restaurantName = null;
    target.restaurantCatgory = null;
    target.restaurantCostForTwo = null;
    target.restaurantStatus = null;
    target.restaurantDeliveryOffer = null;
    target.restroDetail = null;
  }
}
