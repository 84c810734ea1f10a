/*
 * Bottom sheet that inflates the fragment_bottom_filter layout and binds it, with no state or
 * logic of its own.
 */
package com.prinetix.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prinetix.R;

public class FilterFragment extends BottomSheetDialogFragment {

    /**
     * Attaches an empty argument bundle, so getArguments returns non-null for fragments made here.
     */
    public static FilterFragment newInstance() {
        Bundle args = new Bundle();
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_filter, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
