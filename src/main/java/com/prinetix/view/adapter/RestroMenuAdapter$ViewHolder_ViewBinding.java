/*
 * Links a RestroMenuAdapter.ViewHolder to the five views of one menu row by resource id, and can
 * cut those links again. The constructor stores each found view on the holder, and unbind nulls
 * both the views and the kept target.
 */
package com.prinetix.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class RestroMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RestroMenuAdapter.ViewHolder target;

  @UiThread
  public RestroMenuAdapter$ViewHolder_ViewBinding(RestroMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist under its id with the given type, and the quoted field name labels the
    // error otherwise.
    target.foodImage = Utils.findRequiredViewAsType(source, R.id.foodImage, "field 'foodImage'", ImageView.class);
    target.vegNonVeg = Utils.findRequiredViewAsType(source, R.id.vegNonVeg, "field 'vegNonVeg'", ImageView.class);
    target.foodName = Utils.findRequiredViewAsType(source, R.id.foodName, "field 'foodName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestroMenuAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodImage = null;
    target.vegNonVeg = null;
    target.foodName = null;
    target.price = null;
    target.add = null;
  }
}
