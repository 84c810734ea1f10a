/*
 * Fills the two view fields of a MainCategoryAdapter.ViewHolder from a row view and empties them
 * again on unbind. The constructor looks up each view by its id and fails if a view is missing or
 * is not of the expected class. unbind clears the stored holder first, so a second call throws.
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

public class MainCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainCategoryAdapter.ViewHolder target;

  @UiThread
  public MainCategoryAdapter$ViewHolder_ViewBinding(MainCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainCatImage = Utils.findRequiredViewAsType(source, R.id.mainCatImage, "field 'mainCatImage'", ImageView.class);
    target.mainCatText = Utils.findRequiredViewAsType(source, R.id.mainCatText, "field 'mainCatText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCatImage = null;
    target.mainCatText = null;
  }
}
