/*
 * Binds the nine views of the AddAddressBottomFragment form from its inflated layout and clears
 * them again. The constructor looks each view up by id and assigns it to the fragment's field.
 * unbind clears them once, and a second call throws.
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

public class AddAddressBottomFragment_ViewBinding implements Unbinder {
  private AddAddressBottomFragment target;

  @UiThread
  public AddAddressBottomFragment_ViewBinding(AddAddressBottomFragment target, View source) {
    this.target = target;

    // The layout must contain every one of these ids with the matching view type, or the lookup
    // fails and the text in quotes names the field.
    target.houseNo_eT = Utils.findRequiredViewAsType(source, R.id.houseNo_eT, "field 'houseNo_eT'", EditText.class);
    target.fullAddress_eT = Utils.findRequiredViewAsType(source, R.id.fullAddress_eT, "field 'fullAddress_eT'", EditText.class);
    target.landmark_eT = Utils.findRequiredViewAsType(source, R.id.landmark_eT, "field 'landmark_eT'", EditText.class);
    target.contact_eT = Utils.findRequiredViewAsType(source, R.id.contact_eT, "field 'contact_eT'", EditText.class);
    target.addressType_rG = Utils.findRequiredViewAsType(source, R.id.addressType_rG, "field 'addressType_rG'", RadioGroup.class);
    target.home_rB = Utils.findRequiredViewAsType(source, R.id.home_rB, "field 'home_rB'", RadioButton.class);
    target.work_rB = Utils.findRequiredViewAsType(source, R.id.work_rB, "field 'work_rB'", RadioButton.class);
    target.other_rB = Utils.findRequiredViewAsType(source, R.id.other_rB, "field 'other_rB'", RadioButton.class);
    target.saveAddressCard = Utils.findRequiredViewAsType(source, R.id.saveAddressCard, "field 'saveAddressCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressBottomFragment target = this.target;
    // A second unbind is rejected, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared, so they must not be used after unbind.
    target.houseNo_eT = null;
    target.fullAddress_eT = null;
    target.landmark_eT = null;
    target.contact_eT = null;
    target.addressType_rG = null;
    target.home_rB = null;
    target.work_rB = null;
    target.other_rB = null;
    target.saveAddressCard = null;
  }
}
