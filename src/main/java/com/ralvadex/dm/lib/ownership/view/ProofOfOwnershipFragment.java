/*
 * Shows the ownership status screen for a vehicle. onViewCreated reads the fromMainScreen flag
 * from the arguments and looks up its views. It then subscribes to seven VehicleViewModel streams
 * whose values set the title and subtitle, show or hide the close, primary, retry and skip
 * buttons, open a confirm dialog or log an analytics navigation. Button clicks call straight back
 * into the view model, so it drives both what is shown and what happens. The package-private
 * viewModel field is set by ProofOfOwnershipFragmentInjector, which must run before onViewCreated.
 */
package com.ralvadex.dm.lib.ownership.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivity;
import com.ralvadex.dm.lib.ownership.viewmodel.VehicleViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ProofOfOwnershipFragment extends BaseFragment {

    //Services
    VehicleViewModel viewModel;
    //UI
    private TextView titleView;
    private TextView subtitleView;
    private Button retryButton;
    private Button skipButton;
    private Button primaryButton;
    private ImageView infoButton;
    private ImageView closeButton;
    /**
     * Set in onViewCreated from the arguments. It decides which of close or primary shows inside
     * ProofOfOwnershipNotificationActivity, and which screen name showDialogFor logs.
     */
    private boolean fromMainScreen;

    /**
     * Attached only when the host is a MainScreenActivity, so the cast holds there; it opens that
     * activity's drawer instead of going back.
     */
    private void onCloseClicked(View view) {
        ((MainScreenActivity) getHostActivity()).openDrawer();
    }

    private void onInfoClicked(View view) {
        viewModel.openInfoScreen();
    }

    private void onPrimaryClicked(View view) {
        viewModel.closeScreen();
    }

    private void onRetryClicked(View view) {
        viewModel.startOwnershipRequest();
    }

    private void onSkipClicked(View view) {
        viewModel.refresh();
    }

    private void onBackClicked(View view) {
        getHostActivity().onBackPressed();
    }

    /**
     * Positive callback of the dialog built in showConfirmDialog; the dialog and action arguments
     * are not used.
     */
    private void onConfirmClicked(MaterialDialog alertDialog, DialogAction action) {
        viewModel.updateAccess();
    }

    /**
     * In ProofOfOwnershipNotificationActivity opened from the main screen, an expired value shows
     * only the primary button and a live one only close. In every other case close is shown and
     * primary hidden. Icon and listener change only outside the notification activity: a
     * MainScreenActivity host gets the menu icon and the drawer listener, any other host the back
     * icon. isExpired is unboxed only in the first branch.
     */
    protected void updateCloseButton(Boolean isExpired) {
        if (getHostActivity() instanceof ProofOfOwnershipNotificationActivity) {
            if (fromMainScreen) {
                if (isExpired) {
                    closeButton.setVisibility(View.GONE);
                    primaryButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.GONE);
                }
            } else {
                closeButton.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.GONE);
            }
        } else {
            closeButton.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.GONE);
            if (getHostActivity() instanceof MainScreenActivity) {
                this.closeButton.setImageResource(DrawableRes.ic_menu);
                // The value arrives through the main-thread scheduler after onViewCreated has set
                // onBackClicked on this button, so this listener replaces it.
                closeButton.setOnClickListener(this::onCloseClicked);
            } else {
                this.closeButton.setImageResource(DrawableRes.ic_back);
            }
        }
    }

    protected void updateSkipButton(Boolean isMaster) {
        skipButton.setVisibility(isMaster ? View.VISIBLE : View.GONE);
    }

    protected void updateRetryButton(Boolean canRevoke) {
        retryButton.setVisibility(canRevoke ? View.VISIBLE : View.GONE);
    }

    protected void showTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Only logs a navigation event to analytics, picking the screen name from both flags.
     * Transferable gives the main or the plain transfer name. Non-transferable is logged only when
     * not from the main screen, so false with fromMainScreen true logs nothing.
     */
    protected void showDialogFor(Boolean canTransfer) {
        if (canTransfer) {

            if (fromMainScreen) {
                analytics.navigate(requireActivity(), StringRes.proof_of_ownership_transfer_main, this.getClass());
            } else {
                analytics.navigate(requireActivity(), StringRes.proof_of_ownership_transfer, this.getClass());
            }

        } else {
            if (!fromMainScreen) {
                analytics.navigate(requireActivity(), StringRes.proof_of_ownership_not_transferable, this.getClass());
            }
        }
    }

    /**
     * Runs for each observeRefresh value and ignores it, so every emission builds and shows a new
     * dialog. Confirming calls updateAccess; the cancel button gets text but no callback here.
     */
    protected void showConfirmDialog(Object ignore) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getActivity());
        builder.setIcon(getContext().getDrawable(DrawableRes.ic_access_update));
        builder.setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.dialog_background));
        builder.setTitle(getString(StringRes.access_update_title));
        builder.setBodyText(getString(StringRes.access_update_message));

        builder.setPositiveTextRes(StringRes.access_update_confirm);
        builder.setPositiveCallback(this::onConfirmClicked);

        builder.setNegativeTextRes(StringRes.cancel);
        builder.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return inflater.inflate(LayoutIds.fragment_proof_of_ownership, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Reset first so that a view created without arguments does not keep a flag from an
        // earlier view; getBoolean's false default covers a missing key.
        fromMainScreen = false;

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            boolean b = arguments.getBoolean(ServiceLocator.vehicleSyncHolder.fromMainScreenKey, false);
            fromMainScreen = b;
        }

        primaryButton = view.findViewById(ViewIds.primary_button);
        closeButton = view.findViewById(ViewIds.close_button);
        infoButton = view.findViewById(ViewIds.info_button);
        ImageView backButton = view.findViewById(ViewIds.back_button);

        titleView = view.findViewById(ViewIds.title_text);
        subtitleView = view.findViewById(ViewIds.subtitle_text);
        retryButton = view.findViewById(ViewIds.retry_button);
        skipButton = view.findViewById(ViewIds.skip_button);

        // Each value is moved to the main thread before it touches views. An error is logged
        // through Timber and ends only that one subscription, leaving the other six running.
        addDisposables(
                viewModel.observeExpired()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateCloseButton, timber.log.Timber::e),
                viewModel.observeStatusLabel()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showTitle, timber.log.Timber::e),
                viewModel.observeAccessLabel()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showSubtitle, timber.log.Timber::e),
                viewModel.observeCanRevoke()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateRetryButton, timber.log.Timber::e),
                viewModel.observeMaster()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateSkipButton, timber.log.Timber::e),
                viewModel.observeRefresh()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showConfirmDialog, timber.log.Timber::e),
                viewModel.observeCanTransfer()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDialogFor, timber.log.Timber::e)
        );

        infoButton.setOnClickListener(this::onInfoClicked);
        primaryButton.setOnClickListener(this::onPrimaryClicked);
        retryButton.setOnClickListener(this::onRetryClicked);
        skipButton.setOnClickListener(this::onSkipClicked);
        // This is the default close action; updateCloseButton later replaces it for a
        // MainScreenActivity host.
        closeButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.proof_of_ownership_title;
    }

    protected void showSubtitle(String text) {
        subtitleView.setText(text);
    }

}
