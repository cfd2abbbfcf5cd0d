/*
 * Screen with an enable switch, a reporting period picker and a reporting settings entry, all
 * backed by ReportingPeriodViewModel. onCreate subscribes render methods to the model's streams
 * and turns switch, filter and button events into model calls. renderingSwitch guards the switch
 * so that values written from the model are not sent back as user changes. Each emitted list of
 * period options opens a picker dialog whose choice is saved to the model, and onStart reloads the
 * model.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Switch;

import com.melvitec.sdk.model.ReportingPeriod;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.features.telematics.ui.FilterButton;
import com.ralvadex.dm.lib.data.settings.ReportingPeriodViewModel;
import com.ralvadex.dm.lib.extensions.ReportingPeriods;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;

import java.util.List;

public class EmailTripLogbookActivity
        extends BaseActivity
{
    ReportingPeriodViewModel viewModel;

    DataContainer dataContainer;
    ViewGroup switchRow;
    Switch enabledSwitch;
    FilterButton startFilter;
    FilterButton endFilter;
    Button exportButton;
    View selectedRow;
    /**
     * True only while renderSwitch writes the checked state. The switch stream drops any change
     * seen during that window.
     */
    private boolean renderingSwitch;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, EmailTripLogbookActivity.class);
    }

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.emailTripLogbook;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.titleEmailTripLogbook));
        observe(viewModel);

        dataContainer = findViewById(ViewIds.dataContainer);
        switchRow = findViewById(ViewIds.switchRow);
        enabledSwitch = findViewById(ViewIds.enabledSwitch);
        startFilter = findViewById(ViewIds.startFilter);
        endFilter = findViewById(ViewIds.endFilter);
        exportButton = findViewById(ViewIds.exportButton);
        selectedRow = findViewById(ViewIds.selectedRow);

        // None of these subscriptions switches schedulers, so render methods run on whatever
        // thread each view-model stream emits on. In the switch stream, skipInitialValue drops the
        // state reported on subscribe, and distinctUntilChanged drops repeats. The renderingSwitch
        // filter drops writes made by renderSwitch, which leaves only user toggles for
        // onSwitchChanged.
        addDisposables(
                viewModel.viewState.stream()
                        .subscribe(this::renderState),
                viewModel.observeEnabled()
                        .subscribe(this::renderSwitch),
                viewModel.observePeriod()
                        .subscribe(this::renderPeriod),
                viewModel.observeUserName()
                        .subscribe(this::updateRangeLabel),
                viewModel.observePeriodOptions()
                        .subscribe(this::showPeriodDialog),
                RxCompoundButton.checkedChanges(enabledSwitch)
                        .skipInitialValue()
                        .distinctUntilChanged()
                        .filter(checked -> !renderingSwitch)
                        .subscribe(this::onSwitchChanged),
                RxView.clicks(startFilter)
                        .subscribe(this::onStartFilterClicked),
                RxView.clicks(endFilter)
                        .subscribe(this::onEndFilterClicked),
                RxView.clicks(exportButton)
                        .subscribe(this::onExportClicked));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Reloads on every start, so the screen picks up settings changed elsewhere.
        viewModel.reload();
    }

    private void updateRangeLabel(String user)
    {
        // The title is set even when the filter is then hidden. A null or empty user shows the
        // export button instead of the end filter, and any other name shows the filter and hides
        // the button. Both controls open reporting settings, but only export tracks an event.
        endFilter.setTitleText(user);

        if (TextUtils.isEmpty(user))
        {
            exportButton.setVisibility(View.VISIBLE);
            endFilter.setVisibility(View.GONE);
        }
        else
        {
            exportButton.setVisibility(View.GONE);
            endFilter.setVisibility(View.VISIBLE);
        }
    }

    private void onPeriodSelected(List<ReportingPeriod> periods, DialogInterface dialogInterface, int i)
    {
        // i is the clicked position in the dialog's adapter. The adapter was built from periods in
        // list order, so i indexes the same period.
        viewModel.savePeriod(periods.get(i));
    }

    private void onSwitchChanged(Boolean checked)
    {
        if (checked)
        {
            tracker.trackEvent(StringRes.eventEnabled);
        }
        else
        {
            tracker.trackEvent(StringRes.eventDisabled);
        }

        // The event is tracked before the model is updated.
        viewModel.setEnabled(checked);
    }

    private void onStartFilterClicked(Object o)
    {
        viewModel.refreshPeriodOptions();
    }

    private void onEndFilterClicked(Object o)
    {
        viewModel.openReportingSettings();
    }

    private void onExportClicked(Object o)
    {
        tracker.trackEvent(StringRes.eventExport);
        viewModel.openReportingSettings();
    }

    protected void renderState(LoadState state)
    {
        dataContainer.setDataState(state);
    }

    protected void renderSwitch(FlaggedValue<Boolean> value)
    {
        // flag decides whether the switch row is shown, and value.value is unboxed for setChecked.
        switchRow.setVisibility(value.flag ? View.VISIBLE : View.GONE);
        // setChecked notifies listeners synchronously, so the switch stream sees this change while
        // the flag is raised and filters it out.
        renderingSwitch = true;
        enabledSwitch.setChecked(value.value);
        renderingSwitch = false;
    }

    protected void renderPeriod(FlaggedValue<ReportingPeriod> value)
    {
        // flag shows or hides both the start filter and the selected row. The period text is
        // written even when they are hidden.
        startFilter.setVisibility(value.flag ? View.VISIBLE : View.GONE);
        selectedRow.setVisibility(value.flag ? View.VISIBLE : View.GONE);
        startFilter.setValueText(ReportingPeriods.getReportingPeriodTextRes(value.value));
    }

    @Override
    protected Integer getTrackingId()
    {
        return StringRes.trackingIdEmailTripLogbook;
    }

    protected void showPeriodDialog(List<ReportingPeriod> reportingPeriods)
    {
        // One label is built per period in list order, so adapter position i matches
        // reportingPeriods.get(i). An empty list yields a dialog with only the Cancel button.
        String[] optionLabels = new String[reportingPeriods.size()];
        for (int i = 0; i < reportingPeriods.size(); i++)
        {
            optionLabels[i] = getString(ReportingPeriods.getReportingPeriodTextRes(reportingPeriods.get(i)));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, LayoutIds.simpleListItem, optionLabels);
        // Each emission opens a new dialog. Cancel only dismisses it, and tapping an item saves
        // that period through onPeriodSelected.
        new AlertDialog.Builder(this)
                .setTitle(StringRes.titleReportingPeriod)
                .setNegativeButton(StringRes.cancel, (dialog, which) -> dialog.dismiss())
                .setAdapter(adapter, (dialog, which) -> onPeriodSelected(reportingPeriods, dialog, which))
                .show();
    }
}
