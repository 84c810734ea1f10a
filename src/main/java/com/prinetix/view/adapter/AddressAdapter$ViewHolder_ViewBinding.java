/*
 * Binds the seven views of an address row into the AddressAdapter.ViewHolder fields, and clears
 * them again. The constructor looks up each id in the row's root view and stops with an error if
 * any id is missing. unbind nulls the same fields and may succeed only once for each binding
 * object.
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

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each string names the field in the error that is thrown when the id is absent from the row
    // layout or its view is not of the given class.
    target.addressLinLay = Utils.findRequiredViewAsType(source, R.id.addressLinLay, "field 'addressLinLay'", LinearLayout.class);
    target.addressType = Utils.findRequiredViewAsType(source, R.id.addressType, "field 'addressType'", TextView.class);
    target.addressFull = Utils.findRequiredViewAsType(source, R.id.addressFull, "field 'addressFull'", TextView.class);
    target.landmarkFull = Utils.findRequiredViewAsType(source, R.id.landmarkFull, "field 'landmarkFull'", TextView.class);
    target.contactFull = Utils.findRequiredViewAsType(source, R.id.contactFull, "field 'contactFull'", TextView.class);
    target.deleteAddress = Utils.findRequiredViewAsType(source, R.id.deleteAddress, "field 'deleteAddress'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag. Once it is cleared on the next line, any later
    // unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLinLay = null;
    target.addressType = null;
    target.addressFull = null;
    target.landmarkFull = null;
    target.contactFull = null;
    target.deleteAddress = null;
    target.editAddress = null;
  }
}
