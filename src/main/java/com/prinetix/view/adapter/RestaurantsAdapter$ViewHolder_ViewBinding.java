/*
 * Connects the seven views of a RestaurantsAdapter.ViewHolder to the views with matching ids in a
 * row, and clears them on unbind. The seven are an image, five text views and the clickable
 * RelativeLayout. Every lookup is required and type-checked, so a missing id or a view of another
 * class makes construction fail. unbind nulls the stored holder before its fields, and a second
 * call throws.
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

public class RestaurantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RestaurantsAdapter.ViewHolder target;

  @UiThread
  public RestaurantsAdapter$ViewHolder_ViewBinding(RestaurantsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.restaurantImage = Utils.findRequiredViewAsType(source, R.id.restaurantImage, "field 'restaurantImage'", ImageView.class);
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", TextView.class);
    target.restaurantCatgory = Utils.findRequiredViewAsType(source, R.id.restaurantCatgory, "field 'restaurantCatgory'", TextView.class);
    target.restaurantCostForTwo = Utils.findRequiredViewAsType(source, R.id.restaurantCostForTwo, "field 'restaurantCostForTwo'", TextView.class);
    target.restaurantStatus = Utils.findRequiredViewAsType(source, R.id.restaurantStatus, "field 'restaurantStatus'", TextView.class);
    target.restaurantDeliveryOffer = Utils.findRequiredViewAsType(source, R.id.restaurantDeliveryOffer, "field 'restaurantDeliveryOffer'", TextView.class);
    // restroDetail is the view RestaurantsAdapter attaches the row's click handler to, so the
    // layout must declare it as a RelativeLayout.
    target.restroDetail = Utils.findRequiredViewAsType(source, R.id.restroDetail, "field 'restroDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantsAdapter.ViewHolder target = this.target;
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
