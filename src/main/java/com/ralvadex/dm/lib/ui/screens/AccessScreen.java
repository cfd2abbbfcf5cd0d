/*
 * Fragment that tells the user whether they have master or user access to the selected vehicle.
 * Once the view exists, onViewCreated looks up the views, wires the toolbar and the action button,
 * and subscribes on the main thread to three view-model streams. The access type picks the
 * message, the tracked screen and whether the button shows; errors open a dialog; the loading flag
 * shows or hides the panel. The action button starts a health check in the view model, and the
 * subscriptions are handed to addDisposables.
 */
package com.ralvadex.dm.lib.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.BaseErrorResponse;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.vehicle.ErrorDialogs;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.report.dealer.HealthViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows the vehicle access information; the text and the action button
 * depend on whether the access type is master.
 */
public class AccessScreen extends BaseFragment {
    HealthPresenter vehicleSource;

    /**
     * Set by AccessScreenInjector before the view is created; onViewCreated and the button handler
     * both call it and need it to be set.
     */
    HealthViewModel viewModel;

    private Toolbar toolbar;
    private TextView titleView;
    private Button actionButton;
    private View panelView;

    /**
     * A detached fragment has no activity, so a late toolbar tap does nothing instead of failing.
     */
    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onActionClicked(View view) {
        viewModel.startHealthCheck();
    }

    protected void setupToolbar() {
        toolbar.setTitle(StringRes.vehicle_access_title);
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
        toolbar.setNavigationOnClickListener(AccessScreen.this::onBackClicked);
    }

    /**
     * A BaseErrorResponse gets a dialog carrying the server's error message; any other throwable
     * gets the generic error dialog.
     */
    protected void showError(Throwable ex) {
        if (ex instanceof BaseErrorResponse) {
            BaseErrorResponse below = (BaseErrorResponse) ex;
            ErrorDialogs.showErrorResponse(getContext(), below);
        } else {
            ErrorDialogs.showGenericError(getContext());
        }
    }

    /**
     * True shows the loading panel; false sets it to GONE, so it takes no space in the layout.
     */
    protected void setPanelVisible(Boolean status) {
        panelView.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_vehicle_access, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is registered with the base fragment before any of its streams are
        // subscribed.
        registerPresenter(viewModel);

        // The views must be found before setupToolbar and the subscriptions run, since both write
        // to them.
        toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        titleView = (TextView) view.findViewById(ViewIds.title);
        panelView = view.findViewById(ViewIds.loading_panel);
        actionButton = (Button) view.findViewById(ViewIds.action_button);

        this.actionButton.setOnClickListener(AccessScreen.this::onActionClicked);
        setupToolbar();

        // Each stream is moved to the main thread because its handler touches views; only the
        // loading subscription passes an error handler, which logs through Timber.
        addDisposables(
            viewModel.getAccessType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAccessType),
            viewModel.getErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showError),
            viewModel.getLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setPanelVisible, timber.log.Timber::e)
        );
    }

    /**
     * With MASTER, the master screen is tracked, the master message is shown and the action button
     * is visible. Any other value, null included, takes the user branch and hides the button.
     */
    protected void showAccessType(VehicleAccessType accessType) {
        final VehicleAccessType foremostType = VehicleAccessType.MASTER;

        if (accessType == foremostType) {
            analytics.trackScreen(requireActivity(), StringRes.screen_access_master, getClass());
        } else {
            analytics.trackScreen(requireActivity(), StringRes.screen_access_user, getClass());
        }

        // determine what we are displaying based on access mode ..
        titleView.setText(accessType == foremostType ? StringRes.access_master_message : StringRes.access_user_message);
        actionButton.setVisibility(accessType == foremostType ? View.VISIBLE : View.GONE);
    }
}
