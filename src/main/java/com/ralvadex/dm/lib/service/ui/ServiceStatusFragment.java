/*
 * Shows when a service-history block ends, driven by a BanTimeViewModel. onViewCreated registers
 * the view model, restores it from the arguments, binds three widgets and subscribes to the ban
 * time. showDuration turns that time into an end date and time. The back image and cancelling the
 * screen both call close, and the action button requests an email.
 */
package com.ralvadex.dm.lib.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.BanTimeViewModel;

import org.threeten.bp.LocalDateTime;

public class ServiceStatusFragment extends BaseFragment {
    BanTimeViewModel presenter;
    DateTextFormatter dateFormatter;

    private ImageView photoView;
    private Button actionButton;
    private TextView durationLabel;

    private void onActionClick(View view) {
        presenter.requestEmail();
    }

    private void onBackClick(View view) {
        presenter.close();
    }

    /**
     * Adds the duration in seconds to the current local time and formats the result, so 3600
     * received at 14:00 shows 15:00 the same day. It runs on the main thread from the ban-time
     * stream.
     */
    public void showDuration(int duration) {
        LocalDateTime timeSpan = LocalDateTime.now().plusSeconds(duration);
        durationLabel.setText(getString(StringRes.service_ban_until_message, dateFormatter.formatDateTime(timeSpan, false)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        analytics.trackScreen(StringRes.analytics_screen_service_ban);
        return inflater.inflate(LayoutIds.fragment_service_ban, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration, restore and the widget lookups all happen before the subscription below,
        // since showDuration writes durationLabel.
        registerPresenter(presenter);
        presenter.restoreState(getArguments());

        photoView = (ImageView) view.findViewById(ViewIds.back_button);
        actionButton = (Button) view.findViewById(ViewIds.ban_action_button);
        durationLabel = (TextView) view.findViewById(ViewIds.ban_duration_text);

        photoView.setOnClickListener(v -> onBackClick(v));
        actionButton.setOnClickListener(v -> onActionClick(v));

        addDisposables(
                presenter.getBanTime()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDuration, timber.log.Timber::e));
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.title_service_ban;
    }

    /**
     * Calls close as a side effect every time it is queried, then always reports the screen as
     * cancelable.
     */
    @Override
    public boolean isCancelable() {
        presenter.close();
        return true;
    }
}
