/*
 * Binds RegisterActivity's input, button, layout and progress fields to views found under a given
 * root, by default the activity's window decor view, and clears them again in unbind. It wires no
 * click listeners, because the activity sets those itself in onCreate. Each lookup requires the
 * view to exist with the declared type.
 */
package com.prinetix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // A missing view, or one of a different class, makes this throw, and the message names the
    // field.
    target.backRegister = Utils.findRequiredViewAsType(source, R.id.backRegister, "field 'backRegister'", ImageView.class);
    target.loginLinLay = Utils.findRequiredViewAsType(source, R.id.loginLinLay, "field 'loginLinLay'", LinearLayout.class);
    target.textInputPassword1 = Utils.findRequiredViewAsType(source, R.id.textInputPassword1, "field 'textInputPassword1'", TextInputLayout.class);
    target.register_card = Utils.findRequiredViewAsType(source, R.id.register_card, "field 'register_card'", CardView.class);
    target.nameRegister_eT = Utils.findRequiredViewAsType(source, R.id.nameRegister_eT, "field 'nameRegister_eT'", EditText.class);
    target.emailRegister_eT = Utils.findRequiredViewAsType(source, R.id.emailRegister_eT, "field 'emailRegister_eT'", EditText.class);
    target.mobileRegister_eT = Utils.findRequiredViewAsType(source, R.id.mobileRegister_eT, "field 'mobileRegister_eT'", EditText.class);
    target.passwordRegister_eT = Utils.findRequiredViewAsType(source, R.id.passwordRegister_eT, "field 'passwordRegister_eT'", EditText.class);
    target.registerProgress = Utils.findRequiredViewAsType(source, R.id.registerProgress, "field 'registerProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // unbind works only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not held after
    // unbind.
    target.backRegister = null;
    target.loginLinLay = null;
    target.textInputPassword1 = null;
    target.register_card = null;
    target.nameRegister_eT = null;
    target.emailRegister_eT = null;
    target.mobileRegister_eT = null;
    target.passwordRegister_eT = null;
    target.registerProgress = null;
  }
}
