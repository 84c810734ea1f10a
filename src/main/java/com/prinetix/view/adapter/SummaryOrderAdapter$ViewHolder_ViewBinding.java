/*
 * Binds the six views of a SummaryOrderAdapter row holder from its inflated row, then clears them
 * on demand. The constructor looks each view up by id and stores it in the holder's fields. unbind
 * nulls those fields once, and a second call throws.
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

public class SummaryOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SummaryOrderAdapter.ViewHolder target;

  @UiThread
  public SummaryOrderAdapter$ViewHolder_ViewBinding(SummaryOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout has no view with that id or it has a different
    // type; the quoted text names the field in that error.
    target.itemType = Utils.findRequiredViewAsType(source, R.id.itemType, "field 'itemType'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.itemPrice, "field 'itemPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryOrderAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemType = null;
    target.itemName = null;
    target.itemPrice = null;
    target.count = null;
    target.add = null;
    target.minus = null;
  }
}
