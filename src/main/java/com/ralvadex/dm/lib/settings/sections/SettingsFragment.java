/*
 * Vehicle settings screen driven by VehicleSettingsViewModel2. onViewCreated looks up each row
 * view, subscribes to eleven view-model streams on the main thread, each rendering one piece of
 * state, and attaches listeners that send user actions back to the view model and record analytics
 * events. onStart triggers a reload each time the fragment starts. Turning the location toggle on
 * runs a fine-location permission chain; depending on the result, valet mode is enabled in the
 * view model or the toggle is reset. All subscriptions are handed to addDisposables.
 */
package com.ralvadex.dm.lib.settings.sections;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.ReportingPeriod;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType;
import com.ralvadex.dm.lib.u.permissions.PermissionHelper;
import com.ralvadex.dm.lib.u.permissions.PermissionStatus;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.features.settings.ui.SettingLayout;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;
import com.ralvadex.dm.lib.features.telematics.ui.FilterButton;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel2;
import com.ralvadex.dm.lib.extensions.HistoryCategories;
import com.ralvadex.dm.lib.extensions.ReportingPeriods;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;

public class SettingsFragment extends BaseFragment {

    /**
     * Injected by SettingsMembersInjector. Every stream subscribed in onViewCreated and every user
     * action below goes through this object.
     */
    VehicleSettingsViewModel2 viewModel;
    /**
     * Used here only for the flag that decides whether the location permission dialog flow may be
     * shown.
     */
    AppPreferences2 locationSettings;

    private SettingLayout reportingPeriodSetting;
    private SettingExpandableLayout descriptionSetting;
    private SettingExpandableLayout locationSetting;
    private SettingExpandableLayout categorySetting;

    private FilterButton reportingPeriodButton;
    private FilterButton categoryButton;
    private ViewGroup descriptionGroup;
    private ViewGroup locationGroup;
    private ViewGroup exportGroup;
    private DataContainer dataContainer;
    private View descriptionDivider;
    private View footerDivider;

    /**
     * showCategoryDialog builds its rows from this array in order, and onCategorySelected indexes
     * it with the picked row, so rows and values stay aligned while both read this array.
     */
    private final HistoryItemCategory[] categories = {
            HistoryItemCategory.PRIVATE,
            HistoryItemCategory.BUSINESS,
    };

    /**
     * Runs when the permission chain completes. It sets the flag that onLocationPermissionState
     * checks before showing the permission dialog flow back to true.
     */
    private void enableLocation() {
        locationSettings.setCanAskLocationPermission(true);
    }

    /**
     * GRANTED turns valet mode on. BLOCKED_OR_NEVER_ASKED resets the toggle and shows the
     * permission dialog flow, but only while the preference allows asking. Every other status,
     * including blocked when asking is not allowed, just resets the toggle without touching the
     * view model.
     */
    private void onLocationPermissionState(PermissionStatus permissionStatus) {
        if (permissionStatus == PermissionStatus.GRANTED) {
            viewModel.setValetMode(true);
        } else if (permissionStatus == PermissionStatus.BLOCKED_OR_NEVER_ASKED && locationSettings.canAskLocationPermission()) {
            categorySetting.setToggle(false);
            PermissionHelper
                .createPermissionFlow(PermissionDialogType.LOCATION)
                .show(getHostActivity().getSupportFragmentManager(), "tag");
        } else {
            categorySetting.setToggle(false);
        }
    }

    private void onNavigationClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Bound to categorySetting. The permission chain starts or valet mode is turned off first, and
     * the analytics event is recorded either way, even if permission is later denied.
     */
    private void onLocationToggled(SettingExpandableLayout v, boolean checked) {
        requestLocationPermission(checked);
        if (checked) {
            analytics.track(StringRes.eventLocationOn);
        } else {
            analytics.track(StringRes.eventLocationOff);
        }
    }

    private void onRetryClicked(View view) {
        viewModel.reload();
    }

    /**
     * Bound to the switch on reportingPeriodSetting. The analytics event is tracked before the new
     * state is passed to setLocationTracking.
     */
    private void onSwitchChanged(CompoundButton v, boolean checked) {
        if (checked) {
            analytics.track(StringRes.eventTrackingOn);
        } else {
            analytics.track(StringRes.eventTrackingOff);
        }
        viewModel.setLocationTracking(checked);
    }

    /**
     * Bound to reportingPeriodButton. It tracks the click, then asks the view model to open the
     * settings page.
     */
    private void onReportingPeriodClicked(View view) {
        analytics.track(StringRes.eventReportingPeriodClicked);
        viewModel.openSettingsPage();
    }

    /**
     * Bound to categoryButton. The category dialog is opened only by getRefreshSignal emissions,
     * not by this handler.
     */
    private void onCategoryClicked(View view) {
        viewModel.requestRefresh();
    }

    /**
     * Bound to descriptionSetting. Service mode is updated in the view model before the analytics
     * event is tracked.
     */
    private void onSettingToggled(SettingExpandableLayout v, boolean checked) {
        viewModel.setServiceMode(checked);
        if (checked) {
            analytics.track(StringRes.eventServiceModeOn);
        } else {
            analytics.track(StringRes.eventServiceModeOff);
        }
    }

    /**
     * Bound to clicks on locationGroup.
     */
    private void onExportClicked(View view) {
        viewModel.openHelp();
    }

    /**
     * Bound to clicks on exportGroup.
     */
    private void onReportClicked(View view) {
        viewModel.showInfoDialog();
    }

    /**
     * Bound to the toggle on locationSetting. It sets the health-check value, then tracks the
     * matching on or off event.
     */
    private void onCheckedChanged(SettingExpandableLayout v, boolean checked) {
        viewModel.setHealthCheck(checked);
        if (checked) {
            analytics.track(StringRes.eventHealthCheckOn);
        } else {
            analytics.track(StringRes.eventHealthCheckOff);
        }
    }

    /**
     * which is the tapped row's position, which matches the categories index because the dialog
     * rows were built from that array. With PRIVATE and BUSINESS, row 1 gives BUSINESS and tracks
     * the business event.
     */
    private void onCategorySelected(DialogInterface dialog, int which) {
        HistoryItemCategory value = this.categories[which];
        viewModel.setHistoryCategory(value);
        if (value == HistoryItemCategory.PRIVATE) {
            analytics.track(StringRes.eventCategoryPrivate);
        } else if (value == HistoryItemCategory.BUSINESS) {
            analytics.track(StringRes.eventCategoryBusiness);
        }
    }

    /**
     * Whatever the request emitted, the status comes from a fresh observePermission check of fine
     * location on the host activity.
     */
    private ObservableSource<PermissionStatus> checkLocationPermission(Boolean notGranted) {
        return PermissionHelper.observePermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Checked: request fine location, flatMap each result into the observed permission status,
     * re-enable the ask flag when the chain completes, and render each status through
     * onLocationPermissionState. Unchecked: skip permissions and turn valet mode off.
     */
    @SuppressLint("CheckResult")
    protected void requestLocationPermission(boolean checked) {
        if (checked) {
            addDisposables(
                PermissionHelper
                    .requestPermissions(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    .flatMap(this::checkLocationPermission)
                    .doOnComplete(this::enableLocation)
                    .subscribe(this::onLocationPermissionState)
            );
        } else {
            viewModel.setValetMode(false);
        }
    }

    /**
     * Renders health-check state on locationSetting. The flag hides or shows the row, and only a
     * visible row gets its toggle updated, with a null value treated as off.
     */
    protected void showSecondarySetting(FlaggedValue<Boolean> locValFV) {
        locationSetting.setVisibility(locValFV.flag ? View.VISIBLE : View.GONE);
        if (locValFV.flag) {
            boolean check = Boolean.TRUE.equals(locValFV.value);
            locationSetting.setToggleChecked(check, false);
        }
    }

    /**
     * Receives only the flag from getDataSharingState, because onViewCreated maps the value away.
     */
    protected void showTertiaryView(Boolean enabled) {
        exportGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    protected void showDataState(LoadState dataState) {
        dataContainer.setDataState(dataState);
    }

    /**
     * Receives only the trip-sharing flag. locationGroup also carries the click listener that
     * calls openHelp.
     */
    protected void showLocationGroup(Boolean enabled) {
        locationGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The period value is read only when the flag is set, so it is not used while the row is
     * hidden.
     */
    protected void showReportingPeriod(FlaggedValue<ReportingPeriod> reportingPeriodFV) {
        reportingPeriodSetting.setVisibility(reportingPeriodFV.flag ? View.VISIBLE : View.GONE);
        if (reportingPeriodFV.flag) {
            reportingPeriodButton.setValueText(ReportingPeriods.getReportingPeriodTextRes(reportingPeriodFV.value));
        }
    }

    /**
     * Renders location-tracking state into reportingPeriodSetting, the same view whose switch
     * calls onSwitchChanged. This method and showReportingPeriod both set that row's visibility,
     * so whichever stream emitted last decides it. When the flag is set, the toggle and the on or
     * off description text follow the value.
     */
    protected void showDescriptionSetting(FlaggedValue<Boolean> descValFV) {
        reportingPeriodSetting.setVisibility(descValFV.flag ? View.VISIBLE : View.GONE);
        if (descValFV.flag) {
            boolean check = Boolean.TRUE.equals(descValFV.value);
            reportingPeriodSetting.setToggleChecked(check, false);
            reportingPeriodSetting.setDescriptionText(descValFV.value ? getString(StringRes.trackingOnDescription) : getString(StringRes.trackingOffDescription));
        }
    }

    /**
     * Resolves each category's title in array order, so row 0 is the PRIVATE title. Any emission
     * of the refresh signal opens a new dialog, whatever Boolean it carries.
     */
    protected void showCategoryDialog(Boolean refreshSignal) {
        String[] categories = new String[this.categories.length];
        for (int x = 0; x < this.categories.length; x++) {
            categories[x] = getString(HistoryCategories.getCategoryTitleRes(this.categories[x]));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
            getContext(),
            LayoutIds.categoryDialogItem,
            categories
        );
        new AlertDialog
            .Builder(getContext())
            .setTitle(StringRes.categoryDialogTitle)
            .setNegativeButton(StringRes.cancel, ((dialog, which) -> dialog.dismiss()))
            .setAdapter(adapter, this::onCategorySelected)
            .show();
    }

    protected void showDescriptionGroup(Boolean enabled) {
        descriptionGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Renders service-mode state. The divider and the row share the flag's visibility. When
     * visible, the toggle and the description follow the value, with null counting as off.
     */
    protected void showDescriptionState(FlaggedValue<Boolean> descValFV) {
        descriptionDivider.setVisibility(descValFV.flag ? View.VISIBLE : View.GONE);
        descriptionSetting.setVisibility(descValFV.flag ? View.VISIBLE : View.GONE);
        if (descValFV.flag) {
            boolean check = Boolean.TRUE.equals(descValFV.value);
            descriptionSetting.setToggleChecked(check, false);
            if (check) {
                descriptionSetting.setDescription(getString(StringRes.serviceModeOnDescription));
            } else {
                descriptionSetting.setDescription(getString(StringRes.serviceModeOffDescription));
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.settingsFragment, container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start of the fragment, not only the first, so the state streams are
        // refreshed every time.
        viewModel.reload();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is registered as presenter before any of its streams are subscribed
        // below.
        registerPresenter(viewModel);
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringRes.settingsTitle);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        dataContainer = view.findViewById(ViewIds.dataContainer);
        reportingPeriodSetting = view.findViewById(ViewIds.reportingPeriodSetting);
        reportingPeriodButton = view.findViewById(ViewIds.reportingPeriodButton);
        categoryButton = view.findViewById(ViewIds.categoryButton);
        descriptionSetting = view.findViewById(ViewIds.descriptionSetting);
        descriptionDivider = view.findViewById(ViewIds.descriptionDivider);
        descriptionGroup = view.findViewById(ViewIds.descriptionGroup);
        locationGroup = view.findViewById(ViewIds.locationGroup);
        exportGroup = view.findViewById(ViewIds.exportGroup);
        locationSetting = view.findViewById(ViewIds.locationSetting);
        categorySetting = view.findViewById(ViewIds.categorySetting);
        footerDivider = view.findViewById(ViewIds.footerDivider);

        // Each stream switches to the main thread before touching views. An error is only logged
        // through Timber, and under Rx rules it ends that one subscription while the others keep
        // running.
        addDisposables(
            viewModel.viewState.stream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDataState, (error) -> timber.log.Timber.e(error)),
            viewModel.getLocationTrackingState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDescriptionSetting, (error) -> timber.log.Timber.e(error)),
            viewModel.getReportingPeriodState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showReportingPeriod, (error) -> timber.log.Timber.e(error)),
            viewModel.getHistoryCategoryState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategory, (error) -> timber.log.Timber.e(error)),
            viewModel.getServiceModeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDescriptionState, (error) -> timber.log.Timber.e(error)),
            viewModel.getServiceModeEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDescriptionGroup, (error) -> timber.log.Timber.e(error)),
            viewModel.getTripSharingState()
                .map(t -> t.flag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLocationGroup, (error) -> timber.log.Timber.e(error)),
            viewModel.getDataSharingState()
                .map(flagged -> flagged.flag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTertiaryView, (error) -> timber.log.Timber.e(error)),
            viewModel.getHealthCheckState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSecondarySetting, (error) -> timber.log.Timber.e(error)),
            viewModel.getValetModeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategorySetting, (error) -> timber.log.Timber.e(error)),
            viewModel.getRefreshSignal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategoryDialog, (error) -> timber.log.Timber.e(error))
        );

        // Handler wiring does not follow view names: locationSetting drives health check,
        // categorySetting drives the location permission chain, descriptionSetting drives service
        // mode, and footerDivider retries with a reload.
        reportingPeriodSetting.setOnCheckedChangeListener(this::onSwitchChanged);
        reportingPeriodButton.setOnClickListener(this::onReportingPeriodClicked);
        categoryButton.setOnClickListener(this::onCategoryClicked);
        descriptionSetting.setCheckedListener(this::onSettingToggled);
        locationGroup.setOnClickListener(this::onExportClicked);
        exportGroup.setOnClickListener(this::onReportClicked);
        locationSetting.setCheckedListener(this::onCheckedChanged);
        categorySetting.setCheckedListener(this::onLocationToggled);
        footerDivider.setOnClickListener(this::onRetryClicked);
    }

    /**
     * Hides categoryButton when the flag is false. Otherwise it shows the title resource for the
     * current category.
     */
    protected void showCategory(FlaggedValue<HistoryItemCategory> categoryFV) {
        categoryButton.setVisibility(categoryFV.flag ? View.VISIBLE : View.GONE);
        if (categoryFV.flag) {
            categoryButton.setValueText(HistoryCategories.getCategoryTitleRes(categoryFV.value));
        }
    }

    /**
     * Unlike the other renderers, this one updates the toggle even while the row is hidden; a null
     * value counts as off.
     */
    protected void showCategorySetting(FlaggedValue<Boolean> locModeFV) {
        categorySetting.setVisibility(locModeFV.flag ? View.VISIBLE : View.GONE);
        categorySetting.setToggleChecked(Boolean.TRUE.equals(locModeFV.value), false);
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.settingsMenu;
    }
}
