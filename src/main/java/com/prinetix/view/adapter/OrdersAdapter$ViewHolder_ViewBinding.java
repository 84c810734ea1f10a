/*
 * Connects the six text views of an OrdersAdapter.ViewHolder to the views with matching ids in a
 * row, and releases them on unbind. Each lookup fails if its id is absent or the view is not a
 * TextView, so the row layout must hold all six. unbind clears the target first, so a second call
 * throws instead of repeating.
 */
package com.prinetix.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class OrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.ViewHolder target;

  @UiThread
  public OrdersAdapter$ViewHolder_ViewBinding(OrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sellerNamePast = Utils.findRequiredViewAsType(source, R.id.sellerNamePast, "field 'sellerNamePast'", TextView.class);
    target.orderIdPast = Utils.findRequiredViewAsType(source, R.id.orderIdPast, "field 'orderIdPast'", TextView.class);
    target.productsPast = Utils.findRequiredViewAsType(source, R.id.productsPast, "field 'productsPast'", TextView.class);
    target.orderTotalPast = Utils.findRequiredViewAsType(source, R.id.orderTotalPast, "field 'orderTotalPast'", TextView.class);
    target.orderStatusPast = Utils.findRequiredViewAsType(source, R.id.orderStatusPast, "field 'orderStatusPast'", TextView.class);
    target.orderTimePast = Utils.findRequiredViewAsType(source, R.id.orderTimePast, "field 'orderTimePast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder and then each of its fields leaves no reference from either object
    // to the row views.
    this.target = null;

    target.sellerNamePast = null;
    target.orderIdPast = null;
    target.productsPast = null;
    target.orderTotalPast = null;
    target.orderStatusPast = null;
    target.orderTimePast = null;
  }
}
