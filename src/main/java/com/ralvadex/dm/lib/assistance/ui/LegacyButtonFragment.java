/*
 * Shows a single-button screen whose next button calls reset on the injected SimpleViewModel. The
 * listener is attached in onViewCreated, once the inflated view exists.
 */
package com.ralvadex.dm.lib.assistance.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.dashboard2.SimpleViewModel;

/**
 * Marked deprecated, so code that references this class gets compiler warnings.
 */
@Deprecated
public class LegacyButtonFragment extends BaseFragment {
    SimpleViewModel presenter;

    private void onButtonClick(View v) {
        presenter.reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_assistance_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        View next = view.findViewById(ViewIds.next_button);
        next.setOnClickListener(v -> {
            onButtonClick(v);
        });
    }
}
