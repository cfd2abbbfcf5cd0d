/*
 * Shows a static placeholder layout with no presenter, listeners or subscriptions. onViewCreated
 * only delegates to the base class, and the inflated view is not attached to the container because
 * the fragment manager adds it.
 */
package com.ralvadex.dm.lib.assistance.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class PlaceholderFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_assistance_placeholder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
    }
}
