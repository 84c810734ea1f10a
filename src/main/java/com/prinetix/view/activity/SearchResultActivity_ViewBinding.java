/*
 * Binds SearchResultActivity's three view fields and routes taps on the back button to
 * backSearchResult, then undoes both in unbind. In the one-argument form the lookups start at the
 * decor view. Each lookup fails with an exception naming the field or method if a view is missing
 * or of the wrong type. The click goes through DebouncingOnClickListener, which ignores taps that
 * come too quickly one after another.
 */
package com.prinetix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetix.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    /**
     * Keeps the back button so unbind can remove its listener.
     */
    private View backSearchResultView;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.searchResultRecycler, "field 'searchResultRecycler'", RecyclerView.class);
        target.noSearchTxt = Utils.findRequiredViewAsType(source, R.id.noSearchTxt, "field 'noSearchTxt'", TextView.class);
        target.searchResult_pB = Utils.findRequiredViewAsType(source, R.id.searchResult_pB, "field 'searchResult_pB'", ProgressBar.class);
        // The description names the method, so a missing back button fails with a message that
        // points at backSearchResult.
        view = Utils.findRequiredView(source, R.id.backSearchResult, "method 'backSearchResult'");
        backSearchResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backSearchResult();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchResultRecycler = null;
        target.noSearchTxt = null;
        target.searchResult_pB = null;

        // Removing the listener drops the listener's path back to the activity through target.
        backSearchResultView.setOnClickListener(null);
        backSearchResultView = null;
    }
}
