/*
 * Connects RestroDetailActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root, while the
 * two-argument form looks up every field under the view it is given. unbind sets the same fields
 * to null and can run only once per binding.
 */
package com.prinetix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetix.R;

public class RestroDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RestroDetailActivity target;

    @UiThread
    public RestroDetailActivity_ViewBinding(RestroDetailActivity target) {
        // The decor view holds the content set by setContentView, so this must run after that call
        // for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RestroDetailActivity_ViewBinding(RestroDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not of the given type. goCartCard and cartTotal are not bound here.
        target.backRestoDetail = Utils.findRequiredViewAsType(source, R.id.backRestoDetail, "field 'backRestoDetail'", ImageView.class);
        target.restroNameHeader = Utils.findRequiredViewAsType(source, R.id.restroNameHeader, "field 'restroNameHeader'", TextView.class);
        target.restroName = Utils.findRequiredViewAsType(source, R.id.restroName, "field 'restroName'", TextView.class);
        target.restroCategory = Utils.findRequiredViewAsType(source, R.id.restroCategory, "field 'restroCategory'", TextView.class);
        target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.deliveryTime, "field 'deliveryTime'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.restSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.restSwipeRefresh, "field 'restSwipeRefresh'", SwipeRefreshLayout.class);
        target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", RecyclerView.class);
        target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
        target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestroDetailActivity target = this.target;
        // Because target is cleared before the fields are nulled, a repeated call throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backRestoDetail = null;
        target.restroNameHeader = null;
        target.restroName = null;
        target.restroCategory = null;
        target.deliveryTime = null;
        target.amount = null;
        target.progressBar = null;
        target.restSwipeRefresh = null;
        target.menuList = null;
        target.card1 = null;
        target.card2 = null;
        target.text1 = null;
        target.text2 = null;
    }
}
