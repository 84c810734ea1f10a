/*
 * Connects an EditAddressBottomFragment to its inflated view by storing nine looked-up views in
 * the fragment's fields, and unbind nulls those fields again. It registers no listeners, so
 * unbinding only clears references.
 */
package com.prinetix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class EditAddressBottomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private EditAddressBottomFragment target;

  @UiThread
  public EditAddressBottomFragment_ViewBinding(EditAddressBottomFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has
    // another type, so a mismatch shows up as soon as the sheet is created.
    target.houseNoEdit_eT = Utils.findRequiredViewAsType(source, R.id.houseNo_eT, "field 'houseNoEdit_eT'", EditText.class);
    target.fullAddressEdit_eT = Utils.findRequiredViewAsType(source, R.id.fullAddress_eT, "field 'fullAddressEdit_eT'", EditText.class);
    target.landmarkEdit_eT = Utils.findRequiredViewAsType(source, R.id.landmark_eT, "field 'landmarkEdit_eT'", EditText.class);
    target.contactEdit_eT = Utils.findRequiredViewAsType(source, R.id.contact_eT, "field 'contactEdit_eT'", EditText.class);
    target.addressTypeEdit_rG = Utils.findRequiredViewAsType(source, R.id.addressType_rG, "field 'addressTypeEdit_rG'", RadioGroup.class);
    target.homeEdit_rB = Utils.findRequiredViewAsType(source, R.id.home_rB, "field 'homeEdit_rB'", RadioButton.class);
    target.workEdit_rB = Utils.findRequiredViewAsType(source, R.id.work_rB, "field 'workEdit_rB'", RadioButton.class);
    target.otherEdit_rB = Utils.findRequiredViewAsType(source, R.id.other_rB, "field 'otherEdit_rB'", RadioButton.class);
    target.saveAddressCardEdit = Utils.findRequiredViewAsType(source, R.id.saveAddressCard, "field 'saveAddressCardEdit'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressBottomFragment target = this.target;
    // Reached only by a repeated unbind, since the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseNoEdit_eT = null;
    target.fullAddressEdit_eT = null;
    target.landmarkEdit_eT = null;
    target.contactEdit_eT = null;
    target.addressTypeEdit_rG = null;
    target.homeEdit_rB = null;
    target.workEdit_rB = null;
    target.otherEdit_rB = null;
    target.saveAddressCardEdit = null;
  }
}
