/*
 * Shows a health-check screen backed by a ManualHealthCheckViewModel. The model is seeded from the
 * arguments on a first creation, and two buttons start or request a check. Three model streams,
 * each observed on the main thread, drive an error dialog, the visibility of a content view and
 * the message text. Every query of isCancelable also requests a health check before answering.
 */
package com.ralvadex.dm.lib.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melvitec.sdk.model.BaseErrorResponse;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.report.dealer.ManualHealthCheckViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.vehicle.ErrorDialogs;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class StatusFragment extends BaseFragment {
    ManualHealthCheckViewModel presenter;

    private TextView messageView;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.d1, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are applied only on a fresh start, not after recreation from saved state.
        if (savedInstanceState == null) {
            presenter.restoreState(getArguments());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both views are found before the streams are subscribed, because setMessage and
        // setLoadingVisible write to them.
        contentView = view.findViewById(ViewIds.O8);
        messageView = view.findViewById(ViewIds.Fh);

        registerPresenter(presenter);

        Button primaryButton = view.findViewById(ViewIds.Ug);
        Button secondaryButton = view.findViewById(ViewIds.O0);

        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);

        // The requested flag drives the content view's visibility, and the manual flag picks the
        // message text.
        addDisposables(presenter.getErrors()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showError),
                presenter.getRequested()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setLoadingVisible, timber.log.Timber::e),
                presenter.getManual()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setMessage, timber.log.Timber::e));
    }

    /**
     * Both buttons go only to the model: the secondary button requests health, the primary one
     * starts a health check.
     */
    private void onSecondaryClick(View v) {
        presenter.requestHealth();
    }

    private void onPrimaryClick(View view) {
        presenter.startHealthCheck();
    }

    /**
     * True selects one message string and false the other. A null value would throw on unboxing.
     */
    protected void setMessage(Boolean manual) {
        if (manual) {
            messageView.setText(StringRes.Sf);
        } else {
            messageView.setText(StringRes.Pf);
        }
    }

    protected void showError(Throwable t) {
        if (t instanceof BaseErrorResponse) {
            ErrorDialogs.showErrorResponse(getContext(), (BaseErrorResponse) t);
        } else {
            ErrorDialogs.showGenericError(getContext());
        }
    }

    /**
     * The content view is visible while the requested flag is true and removed from layout with
     * GONE otherwise.
     */
    protected void setLoadingVisible(Boolean showLoading) {
        contentView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isCancelable() {
        // Each call asks the model for health before answering true, so a request is sent every
        // time cancelability is queried.
        presenter.requestHealth();

        return true;
    }
}
