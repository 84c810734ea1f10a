/*
 * Binds the two views of a sort option row into the HomeSortAdapter.ViewHolder fields and clears
 * them in unbind. A missing id or a wrongly typed view fails at construction.
 */
package com.prinetix.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class HomeSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSortAdapter.ViewHolder target;

  @UiThread
  public HomeSortAdapter$ViewHolder_ViewBinding(HomeSortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sortLinear, "field 'sortLinear'", LinearLayout.class);
    target.sortItem_tV = Utils.findRequiredViewAsType(source, R.id.sortItem_tV, "field 'sortItem_tV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSortAdapter.ViewHolder target = this.target;
    // Once the target is nulled on the next line, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLinear = null;
    target.sortItem_tV = null;
  }
}
