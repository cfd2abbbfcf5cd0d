/*
 * Shows an expiry-date message with an action button that asks the view model to refresh. Once the
 * layout is inflated, onViewCreated wires the button and subscribes to the view model's date
 * stream. Each emitted Instant is converted to the user's local date, formatted, placed into a
 * string resource and written to the label on the main thread.
 */
package com.ralvadex.dm.lib.assistance.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.dashboard2.DashboardViewModel;

import org.threeten.bp.Instant;

public class ExpiryFragment extends BaseFragment {

    /**
     * Must be assigned before onViewCreated runs, because that method subscribes to it and the
     * button's click handler calls refresh on it.
     */
    DashboardViewModel presenter;
    DateTextFormatter dateFormatter;

    /**
     * Assigned in onViewCreated; showExpiry writes to it, so dates can only be shown after the
     * view has been created.
     */
    private TextView expiryLabel;

    public ExpiryFragment() {}

    private void onActionClick(View view) {
        presenter.refresh();
    }

    protected void showExpiry(Instant date) {
        String date_string = dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(date)) ;
        String text = getString(StringRes.expiryDateMessage,
                date_string );
        expiryLabel.setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.expiryFragment, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.actionButton).setOnClickListener(view1 -> onActionClick(view1));
        // Looked up before the subscription below starts, so the first emitted date already has a
        // label to write to.
        expiryLabel = view.findViewById(ViewIds.messageText);

        // Updates the label on the main thread whenever the expiry date changes
        addDisposables(
                presenter.observeDates()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showExpiry, timber.log.Timber::e)
        );
    }


}
