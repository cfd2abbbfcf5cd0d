package com.ralvadex.dm.lib.features.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.settings.DataRetentionPresenter;
import com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel;
import com.ralvadex.dm.lib.data.settings.SettingsLoadPresenter;
import com.ralvadex.dm.lib.databinding.SettingsBinding;

/**
 * Notification settings: the device alerts, the data retention options and the load/error state
 * share one bound layout. Every refresh of the load state reloads both settings sections.
 */
public class NotificationsSettingsActivity extends BaseActivity {

    DeviceSettingsViewModel deviceSettingsViewModel;
    DataRetentionPresenter dataRetentionPresenter;
    SettingsLoadPresenter settingsLoadPresenter;
    UserSessionManager userSessionManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationsSettingsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifications_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyNavigationIcon();
        setTitle(getString(StringRes.notifications));
        observe(deviceSettingsViewModel);
        observe(dataRetentionPresenter);
        observe(settingsLoadPresenter);

        SettingsBinding binding = DataBindingUtil.bind(getContentView());
        binding.setNotificationSettings(deviceSettingsViewModel);
        binding.setAccountSettings(dataRetentionPresenter);
        binding.setErrorSettings(settingsLoadPresenter);
        // The car status section's button, under its geofence row, opens the geofence (allowed area).
        findViewById(R.id.settingsButton).setOnClickListener(v -> getNotifier().navigateTo(com.ralvadex.dm.lib.navigation.ServiceLocator.vehicleRepository.createGeofenceSettingKey()));
        // The marketing section's button opens the communication channels.
        findViewById(R.id.promotionChannelsButton).setOnClickListener(v -> getNotifier().navigateTo(com.ralvadex.dm.lib.navigation.ServiceLocator.vehicleRepository.createPromotionChannelsKey()));

        // The retry of the error view and the start of the screen both come through here.
        addDisposables(settingsLoadPresenter.observeRefresh()
                .subscribe(event -> {
                    deviceSettingsViewModel.reload();
                    dataRetentionPresenter.loadSettings();
                }, timber.log.Timber::e));
        // The screen shows what both loads reached: an error when either fails, the settings once both are ready.
        addDisposables(io.reactivex.Observable.combineLatest(deviceSettingsViewModel.viewState.stream(),
                dataRetentionPresenter.viewState.stream(),
                (device, account) -> device.isError() || account.isError() ? LoadState.ERROR
                        : device.isReady() && account.isReady() ? LoadState.READY : LoadState.LOADING)
                .subscribe(settingsLoadPresenter::showState, timber.log.Timber::e));
    }

    @Override
    protected void onStart() {
        super.onStart();
        settingsLoadPresenter.onStart();
    }
}
