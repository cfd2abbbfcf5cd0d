/*
 * Collects a VIN and starts a service-history lookup through a VinLookupViewModel. Every text
 * change is pushed into the view model, and its streams flow back. VIN validity enables the submit
 * button, and the searching flag shows or hides the host activity's progress dialog. Three error
 * streams each log an analytics event and open a dialog from ServiceDialogs. Submit starts the
 * fetch, while back and cancel close the screen.
 */
package com.ralvadex.dm.lib.service.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.melvitec.sdk.model.ServiceHistoryForbiddenErrorResponse;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.features.cars.ui.VinInputView;
import com.ralvadex.dm.lib.servicehistory2.VinLookupViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class VinInputFragment extends BaseFragment {
    VinLookupViewModel presenter;
    DateTextFormatter dateFormatter;

    private ImageView backView;
    private Button submitButton;
    private VinInputView vinInput;

    private void onSubmitClick(View view) {
        presenter.fetchServiceHistory();
    }

    private void onBackClick(View view) {
        presenter.closeScreen();
    }

    /**
     * Submit stays disabled until the view model reports the current text as a valid VIN.
     */
    protected void setSubmitEnabled(boolean vinValid) {
        submitButton.setEnabled(vinValid);
    }

    /**
     * The flag is unboxed, so null throws. True shows the host activity's progress dialog and
     * false hides it.
     */
    protected void setProgress(Boolean searching) {
        if (searching) {
            getHostActivity().getProgressDialog().show();
        } else {
            getHostActivity().getProgressDialog().hide();
        }
    }

    /**
     * For forbidden responses, the positive button and cancelling both close the screen, and the
     * negative button retries the fetch. dateFormatter renders the lock time in the message.
     */
    protected void showForbiddenError(ServiceHistoryForbiddenErrorResponse eventPayload) {
        analytics.trackEvent(StringRes.analytics_category_service_vin,
                new AnalyticsEvent(StringRes.analytics_action_error, StringRes.analytics_label_forbidden));
        ServiceDialogs.showForbiddenDialog(getHostActivity(), dateFormatter, eventPayload,
                presenter::closeScreen, presenter::fetchServiceHistory, presenter::closeScreen);
    }

    /**
     * The payload is ignored. Only the negative button gets an action (retry), so positive and
     * cancel just dismiss the sign-in dialog.
     */
    protected void showNotFound(Object eventPayload) {
        analytics.trackEvent(StringRes.analytics_category_service_vin,
                new AnalyticsEvent(StringRes.analytics_action_error, StringRes.analytics_label_not_found));
        ServiceDialogs.showSignInDialog(getHostActivity(), null, presenter::fetchServiceHistory, null);
    }

    /**
     * Wired like the not-found case but with the retry dialog and the server-error analytics
     * label.
     */
    protected void showServerError(Object eventPayload) {
        analytics.trackEvent(StringRes.analytics_category_service_vin,
                new AnalyticsEvent(StringRes.analytics_action_error, StringRes.analytics_label_server_error));
        ServiceDialogs.showRetryDialog(getHostActivity(), null, presenter::fetchServiceHistory, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        analytics.trackScreen(StringRes.analytics_screen_service_vin);
        return inflater.inflate(LayoutIds.fragment_service_vin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(presenter);
        // The view model is registered and given the arguments before any listener or subscription
        // exists, so no text change or stream event reaches it earlier.
        presenter.restoreVehicle(getArguments());

        backView = (ImageView) view.findViewById(ViewIds.back_button);
        submitButton = (Button) view.findViewById(ViewIds.submit_button);
        vinInput = (VinInputView) view.findViewById(ViewIds.vin_input);

        backView.setOnClickListener(v -> onBackClick(v));
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        // The full text is sent after every edit, so the view model receives each intermediate
        // value, not only the final one.
        vinInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setVin(editable.toString());
            }
        });

        // Handlers run on the main thread because they touch views or open dialogs, and stream
        // errors are logged with Timber.
        addDisposables(
                presenter.getVinValid()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setSubmitEnabled,
                                timber.log.Timber::e),
                presenter.getSearching()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setProgress,
                                timber.log.Timber::e),
                presenter.getForbiddenErrors()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showForbiddenError,
                                timber.log.Timber::e),
                presenter.getNotFoundEvents()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showNotFound,
                                timber.log.Timber::e),
                presenter.getServerErrorEvents()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showServerError,
                                timber.log.Timber::e));
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.title_service_vin;
    }

    /**
     * Closes the screen through the view model as a side effect of this query, then always returns
     * true.
     */
    @Override
    public boolean isCancelable() {
        presenter.closeScreen();
        return true;
    }
}
