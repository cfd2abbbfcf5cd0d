/*
 * Shows a two-button screen whose clicks go to a ReportTrackingViewModel that
 * ConfirmFragmentInjector puts into presenter. The view is inflated first, then onViewCreated
 * registers the model and wires both buttons. The secondary button also closes the hosting
 * activity, while the primary one only notifies the model.
 */
package com.ralvadex.dm.lib.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.report.dealer.ReportTrackingViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class ConfirmFragment extends BaseFragment {
    /**
     * Package-visible so the injector in this package can assign it; it is null until injection
     * runs.
     */
    ReportTrackingViewModel presenter;

    @Override
    protected Integer getMenuResId() {
        return StringRes.G6;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.c1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The model is registered before any listener is set, so no click can reach it
        // unregistered.
        registerPresenter(presenter);

        Button primaryButton = view.findViewById(ViewIds.P0);
        Button secondaryButton = view.findViewById(ViewIds.O0);

        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    private void onSecondaryClick(View view) {
        // Notifies the model first, then closes the whole hosting activity rather than just this
        // fragment.
        presenter.onOpened();
        getActivity().finish();
    }

    private void onPrimaryClick(View view) {
        presenter.onReportViewed();
    }
}
