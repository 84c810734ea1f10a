/*
 * Connects a CartFragment to its inflated layout. The constructor looks up ten views by id and
 * stores each in the matching fragment field, and it wires the continue-shop view so that a tap
 * calls continueShop. unbind reverses this by nulling the fields and detaching the listener, and
 * it may run only once.
 */
package com.prinetix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetix.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CartFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View continueShopView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent from source or the view
    // has another type, so a layout change fails here rather than as a null later.
    target.checkoutText = Utils.findRequiredViewAsType(source, R.id.checkoutText, "field 'checkoutText'", TextView.class);
    target.cartRecycler = Utils.findRequiredViewAsType(source, R.id.cartRecycler, "field 'cartRecycler'", RecyclerView.class);
    target.restroName = Utils.findRequiredViewAsType(source, R.id.restroName, "field 'restroName'", TextView.class);
    target.restroImage = Utils.findRequiredViewAsType(source, R.id.restroImage, "field 'restroImage'", ImageView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.itemTotal, "field 'itemTotal'", TextView.class);
    target.resturantCharges = Utils.findRequiredViewAsType(source, R.id.resturantCharges, "field 'resturantCharges'", TextView.class);
    target.deliveryCharges = Utils.findRequiredViewAsType(source, R.id.deliveryCharges, "field 'deliveryCharges'", TextView.class);
    target.finalTotal = Utils.findRequiredViewAsType(source, R.id.finalTotal, "field 'finalTotal'", TextView.class);
    target.cartPresentScroll = Utils.findRequiredViewAsType(source, R.id.cartPresentScroll, "field 'cartPresentScroll'", NestedScrollView.class);
    target.cartNullLayout = Utils.findRequiredViewAsType(source, R.id.cartNullLayout, "field 'cartNullLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.continueShop, "method 'continueShop'");
    continueShopView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs continueShop
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind lands here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkoutText = null;
    target.cartRecycler = null;
    target.restroName = null;
    target.restroImage = null;
    target.itemTotal = null;
    target.resturantCharges = null;
    target.deliveryCharges = null;
    target.finalTotal = null;
    target.cartPresentScroll = null;
    target.cartNullLayout = null;

    // The listener captures the fragment, so detaching it stops the view from holding the
    // fragment.
    continueShopView.setOnClickListener(null);
    continueShopView = null;
  }
}
