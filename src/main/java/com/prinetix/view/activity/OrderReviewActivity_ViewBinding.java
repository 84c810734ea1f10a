/*
 * Connects OrderReviewActivity's view fields to views in its layout, routes the place order view's
 * clicks to onPlaceOrder, and undoes both in unbind. The one-argument constructor binds against
 * the activity's window decor view, while the two-argument one binds against any given root. Each
 * lookup requires the view to exist with the declared type, and unbind may run only once.
 */
package com.prinetix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetix.R;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View placeOrderView;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

  @UiThread
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of a different class, makes this throw, and the message names the
    // field.
    target.backReviewOrder = Utils.findRequiredViewAsType(source, R.id.backReviewOrder, "field 'backReviewOrder'", ImageView.class);
    target.cartReviewRecycler = Utils.findRequiredViewAsType(source, R.id.cartReviewRecycler, "field 'cartReviewRecycler'", RecyclerView.class);
    target.restroName = Utils.findRequiredViewAsType(source, R.id.restroName, "field 'restroName'", TextView.class);
    target.restroImage = Utils.findRequiredViewAsType(source, R.id.restroImage, "field 'restroImage'", ImageView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.itemTotal, "field 'itemTotal'", TextView.class);
    target.resturantCharges = Utils.findRequiredViewAsType(source, R.id.resturantCharges, "field 'resturantCharges'", TextView.class);
    target.deliveryCharges = Utils.findRequiredViewAsType(source, R.id.deliveryCharges, "field 'deliveryCharges'", TextView.class);
    target.finalTotal = Utils.findRequiredViewAsType(source, R.id.finalTotal, "field 'finalTotal'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.addressFull = Utils.findRequiredViewAsType(source, R.id.addressFull, "field 'addressFull'", TextView.class);
    target.landmarkFull = Utils.findRequiredViewAsType(source, R.id.landmarkFull, "field 'landmarkFull'", TextView.class);
    target.pay_rG = Utils.findRequiredViewAsType(source, R.id.pay_rG, "field 'pay_rG'", RadioGroup.class);
    target.codRadio = Utils.findRequiredViewAsType(source, R.id.codRadio, "field 'codRadio'", RadioButton.class);
    target.onlineRadio = Utils.findRequiredViewAsType(source, R.id.onlineRadio, "field 'onlineRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.placeOrder, "method 'onPlaceOrder'");
    placeOrderView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not call onPlaceOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReviewActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from referencing its views after unbind.
    target.backReviewOrder = null;
    target.cartReviewRecycler = null;
    target.restroName = null;
    target.restroImage = null;
    target.itemTotal = null;
    target.resturantCharges = null;
    target.deliveryCharges = null;
    target.finalTotal = null;
    target.progressBar = null;
    target.addressFull = null;
    target.landmarkFull = null;
    target.pay_rG = null;
    target.codRadio = null;
    target.onlineRadio = null;

    // The listener is removed so that the place order view no longer holds a reference to this
    // binding or to the activity.
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
  }
}
