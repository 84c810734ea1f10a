/*
 * Wires a HomeFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields and attaches a click handler to btnFIlterDialog. unbind
 * undoes this and must be called once, after which the fragment's view fields are null.
 */
package com.prinetix.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetix.R;

/**
 * Binds the views of a HomeFragment and routes btnFIlterDialog clicks to filterClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnFIlterDialogView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change fails here at bind time rather than later.
    target.bannerHomePager = Utils.findRequiredViewAsType(source, R.id.bannerHomePager, "field 'bannerHomePager'", ViewPager.class);
    target.categoryHomeRecycler = Utils.findRequiredViewAsType(source, R.id.categoryHomeRecycler, "field 'categoryHomeRecycler'", RecyclerView.class);
    target.totalRestCount = Utils.findRequiredViewAsType(source, R.id.totalRestCount, "field 'totalRestCount'", TextView.class);
    target.homeRestaurantRecycler = Utils.findRequiredViewAsType(source, R.id.homeRestaurantRecycler, "field 'homeRestaurantRecycler'", RecyclerView.class);
    target.homeProgress = Utils.findRequiredViewAsType(source, R.id.homeProgress, "field 'homeProgress'", ProgressBar.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.homeRefresh, "field 'homeRefresh'", SwipeRefreshLayout.class);
    target.homeAddressHeader_tV = Utils.findRequiredViewAsType(source, R.id.homeAddressHeader_tV, "field 'homeAddressHeader_tV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFIlterDialog, "method 'filterClick'");
    btnFIlterDialogView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls filterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail with this exception instead
    // of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerHomePager = null;
    target.categoryHomeRecycler = null;
    target.totalRestCount = null;
    target.homeRestaurantRecycler = null;
    target.homeProgress = null;
    target.homeRefresh = null;
    target.homeAddressHeader_tV = null;

    // Removing the listener stops the stored view from keeping the fragment reachable through the
    // handler's captured target.
    btnFIlterDialogView.setOnClickListener(null);
    btnFIlterDialogView = null;
  }
}
