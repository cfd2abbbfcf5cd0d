/*
 * Waiting screen for the ownership check. On view creation it registers ProofOfOwnershipViewModel2
 * as presenter and calls retry. It then shows the progress bar while loading, an IconMessageDialog
 * per error message, and a contact dialog per ErrorState result. The toolbar title depends on the
 * fromCarConnection flag. Both the view model and the flag are set by
 * ProofOfOwnershipWaitInjector.
 */
package com.ralvadex.dm.lib.ownership.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.scheduled.EmailDialogs;
import com.ralvadex.dm.lib.features.errors.ErrorState;
import com.ralvadex.dm.lib.ownership.viewmodel.ProofOfOwnershipViewModel2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProofOfOwnershipWaitFragment extends BaseFragment {

    ProofOfOwnershipViewModel2 viewModel;
    private ProgressBar progressBar;
    /**
     * Unboxed in getMenuResId, so it must be injected before that runs; a null value fails there.
     */
    Boolean fromCarConnection;

    //RESPONSE BUTTON ACTIONS

    private void onRetryConfirmed(MaterialDialog alertDialog, DialogAction action) {
        viewModel.onDismiss();
        alertDialog.dismiss();
    }

    //RESPONSES
    protected void showError(String message) {
        new IconMessageDialog(getContext(), message).show();
    }

    /**
     * Visible only for LOADING; every other state, null included, hides the bar.
     */
    protected void updateProgress(LoadState state) {
        progressBar.setVisibility(state == LoadState.LOADING ?
                View.VISIBLE : View.GONE);
    }

    //OVERRIDES
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        return inflater.inflate(LayoutIds.fragment_proof_of_ownership_wait, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        registerPresenter(viewModel);
        viewModel.retry();
        progressBar = view.findViewById(ViewIds.progress_bar);

        addDisposables(
                viewModel.getLoadingState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateProgress, timber.log.Timber::e),
                viewModel.getErrorMessage()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showError, timber.log.Timber::e),
                viewModel.getResult()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showErrorDialog, timber.log.Timber::e)
        );
    }


    @Override
    protected Integer getMenuResId() {
        if (fromCarConnection) {
            return StringRes.car_connection_title;
        } else {
            return StringRes.proof_of_ownership_wait_title;
        }
    }

    /**
     * Calls onClose on every call and always allows cancelling, so merely asking whether the
     * screen can be cancelled already notifies the view model.
     */
    @Override
    public boolean isCancelable() {
        viewModel.onClose();
        return true;
    }

    /**
     * The dialog comes from EmailDialogs; only its positive callback is set here, to
     * onRetryConfirmed, which calls onDismiss and then closes the dialog.
     */
    protected void showErrorDialog(ErrorState content) {
        ButtonDialog.Builder builder = EmailDialogs.createContactDialog(getContext(), content);
        builder.setPositiveCallback(this::onRetryConfirmed);
        builder.show();
    }
}
