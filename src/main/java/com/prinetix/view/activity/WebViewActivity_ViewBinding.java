/*
 * Binds WebViewActivity's back arrow, title text and WebView from its layout, and unbind sets them
 * back to null. The one-argument constructor searches the decor view, so it must run after
 * setContentView. Each lookup fails with an exception naming the field when a view is missing or
 * of another type.
 */
package com.prinetix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.backWebAct = Utils.findRequiredViewAsType(source, R.id.backWebAct, "field 'backWebAct'", ImageView.class);
        target.webNameHeader = Utils.findRequiredViewAsType(source, R.id.webNameHeader, "field 'webNameHeader'", TextView.class);
        target.agWebViews = Utils.findRequiredViewAsType(source, R.id.agWebViews, "field 'agWebViews'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backWebAct = null;
        target.webNameHeader = null;
        target.agWebViews = null;
    }
}
