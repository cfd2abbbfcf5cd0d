/*
 * Screen for the auto-start settings held by ClimateStartViewModel. onCreate binds the views and
 * subscribes ten streams on the main thread, each feeding one render method. It then wires seek
 * bar, expand and click listeners that write back to the model. The primary seek bar's range comes
 * from two streams, battery level as the minimum and charge level as the maximum, which share
 * state through primaryMinimum. The below and above seek bars share a range, a value and the same
 * threshold and limit setters, and updateMode decides which of them is visible. onStart reloads
 * the model each time the screen becomes visible.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.settings.ui.seekbar.SettingSeekBar;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;
import com.ralvadex.dm.lib.data.schedule.LabelPosition;
import com.ralvadex.dm.lib.data.schedule.ScheduleOffsets;
import com.ralvadex.dm.lib.data.settings.ClimateStartViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class DriverComfortActivity
        extends BaseActivity
{
    ClimateStartViewModel viewModel;

    ValueFormatter valueFormatter;

    private DataContainer dataContainer;
    private ViewGroup resetContainer;
    private TextView countLabel;
    private TextView totalLabel;
    private SettingSeekBar primarySeekBar;
    private SettingExpandableLayout expandableLayout;
    private ViewGroup extraContainer;
    private TextView modeLabel;
    private TextView valueLabel;
    private SettingSeekBar belowSeekBar;
    private SettingSeekBar aboveSeekBar;
    /**
     * Holds the last battery level from applyMinimum, which applyMaximum reuses as the lower
     * bound. It is 0 until the first battery level arrives.
     */
    private int primaryMinimum;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, DriverComfortActivity.class);
    }

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.driverComfort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.titleDriverComfort));
        applyNavigationIcon();
        observe(viewModel);

        dataContainer = findViewById(ViewIds.dataContainer);
        resetContainer = findViewById(ViewIds.resetContainer);
        countLabel = findViewById(ViewIds.countLabel);
        TextView hintLabel = findViewById(ViewIds.hintLabel);
        TextView subtitleLabel = findViewById(ViewIds.subtitleLabel);
        TextView captionLabel = findViewById(ViewIds.captionLabel);
        TextView noteLabel = findViewById(ViewIds.noteLabel);
        ViewGroup infoContainer = findViewById(ViewIds.infoContainer);
        TextView footerLabel = findViewById(ViewIds.footerLabel);
        totalLabel = findViewById(ViewIds.totalLabel);
        primarySeekBar = findViewById(ViewIds.primarySeekBar);
        expandableLayout = findViewById(ViewIds.expandableLayout);
        extraContainer = findViewById(ViewIds.extraContainer);
        modeLabel = findViewById(ViewIds.modeLabel);
        TextView tailLabel = findViewById(ViewIds.tailLabel);
        valueLabel = findViewById(ViewIds.valueLabel);
        belowSeekBar = findViewById(ViewIds.belowSeekBar);
        aboveSeekBar = findViewById(ViewIds.aboveSeekBar);

        // Every stream moves to the main thread before it touches views. An error is only logged
        // through Timber, and it ends the subscription it occurs in. The last entry waits until
        // below, above and threshold have each emitted once. After that, it builds a new
        // ScheduleOffsets, in that argument order, whenever any of the three changes.
        addDisposables(
                viewModel.viewState.stream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showState, timber.log.Timber::e),
                viewModel.getAutoStartMinutes()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showCountLabel, timber.log.Timber::e),
                viewModel.getTravelModeEnabled()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setSeekEnabled, timber.log.Timber::e),
                viewModel.getBatteryLevel()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyMinimum, timber.log.Timber::e),
                viewModel.getChargeLevel()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyMaximum, timber.log.Timber::e),
                viewModel.getAutoStartTemperature()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showCount, timber.log.Timber::e),
                viewModel.getStartByTemperatureEnabled()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setExpanded, timber.log.Timber::e),
                viewModel.getTravelModeActive()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::toggleExpansion, timber.log.Timber::e),
                viewModel.getTemperatureBand()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateMode, timber.log.Timber::e),
                Observable.combineLatest(viewModel.getStartTemperatureBelow(), viewModel.getStartTemperatureAbove(),
                        viewModel.getTemperatureThreshold(), ScheduleOffsets::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyState, timber.log.Timber::e));

        // The primary bar sends live values to setAutoStartTemperature and its final value to
        // setAutoStartMinutes. The below and above bars both send live values to
        // setTemperatureThreshold and final values to setTemperatureLimit.
        resetContainer.setOnClickListener(this::onResetClicked);
        extraContainer.setOnClickListener(this::onRemoveClicked);
        primarySeekBar.setProgressChangedListener(this::onPrimaryProgressChanged);
        primarySeekBar.setChangedListener(this::onPrimaryChangeFinished);
        expandableLayout.setCheckedListener(this::onExpandChanged);
        belowSeekBar.setProgressChangedListener(this::onBelowProgressChanged);
        belowSeekBar.setChangedListener(this::onBelowChangeFinished);
        aboveSeekBar.setProgressChangedListener(this::onAboveProgressChanged);
        aboveSeekBar.setChangedListener(this::onAboveChangeFinished);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so returning to the screen fetches the settings again.
        viewModel.reload();
    }

    protected void applyState(ScheduleOffsets offsets)
    {
        // Ranges are set before values, so both bars get the new bounds before the mid offset is
        // placed on them.
        updateSeekBars(offsets);
        updateDetails(offsets);
    }

    protected void updateSeekBars(ScheduleOffsets offsets)
    {
        // Both bars take endOffset as the first bound and startOffset as the second.
        belowSeekBar.setRange(offsets.getEndOffset(), offsets.getStartOffset());
        aboveSeekBar.setRange(offsets.getEndOffset(), offsets.getStartOffset());
    }

    protected void updateMode(LabelPosition position)
    {
        // The label changes for every band. NONE hides both bars, ABOVE shows only the above bar
        // and BELOW shows only the below bar, so at most one of them is visible after these cases.
        modeLabel.setText(position.getLabelRes());

        switch (position)
        {
            case NONE:
                belowSeekBar.setVisibility(View.GONE);
                aboveSeekBar.setVisibility(View.GONE);
                break;
            case ABOVE:
                belowSeekBar.setVisibility(View.GONE);
                aboveSeekBar.setVisibility(View.VISIBLE);
                break;
            case BELOW:
                belowSeekBar.setVisibility(View.VISIBLE);
                aboveSeekBar.setVisibility(View.GONE);
                break;
        }
    }

    protected void setExpanded(Boolean enabled)
    {
        // Fed by the start-by-temperature stream; this only sets the toggle, while toggleExpansion
        // opens or closes the layout.
        expandableLayout.setToggleChecked(enabled, false);
    }

    protected void updateDetails(ScheduleOffsets offsets)
    {
        // The mid offset is shown through formatWeight and placed on both bars, so the hidden bar
        // stays in step with the visible one.
        valueLabel.setText(valueFormatter.formatWeight(offsets.getMidOffset()));
        belowSeekBar.setValue(offsets.getMidOffset());
        aboveSeekBar.setValue(offsets.getMidOffset());
    }

    /**
     * Driven by the travel-mode-active stream: false collapses the layout and true expands it.
     */
    protected void toggleExpansion(Boolean active)
    {
        // The row is open while start by temperature is on (its stream), and closed otherwise.
        if (!active)
        {
            expandableLayout.collapse();
        }
        else
        {
            expandableLayout.expand();
        }
    }

    protected void showCount(Integer value)
    {
        totalLabel.setText(getString(StringRes.totalFormat, value));

        // setValue is skipped when the bar already shows the value, so an emission matching the
        // current position does not move the bar again.
        if (primarySeekBar.getValue() != value)
        {
            primarySeekBar.setValue(value);
        }
    }

    protected void setSeekEnabled(boolean enabled)
    {
        // Bound to the travel-mode-enabled stream, so the bar accepts input only while that stream
        // last emitted true.
        primarySeekBar.setEnabled(enabled);
    }

    @Override
    protected Integer getTrackingId()
    {
        return StringRes.trackingIdDriverComfort;
    }

    private void onResetClicked(View view)
    {
        viewModel.showTemperatureInfo();
    }

    private void onRemoveClicked(View view)
    {
        viewModel.showTemperaturePicker();
    }

    private void onPrimaryProgressChanged(View view, int value, boolean fromTouch)
    {
        // Changes not flagged fromTouch are ignored, so only user drags reach the model and values
        // placed on the bar by code are not sent back.
        if (fromTouch)
        {
            viewModel.setAutoStartTemperature(value);
        }
    }

    private void onPrimaryChangeFinished(SeekBar seekBar, int year)
    {
        // The value left when the drag ends goes to setAutoStartMinutes, while the live values
        // during the drag went to setAutoStartTemperature.
        viewModel.setAutoStartMinutes(year);
    }

    private void onExpandChanged(SettingExpandableLayout layout, boolean checked)
    {
        // The model is updated before the expanded or collapsed event is tracked.
        viewModel.setStartByTemperature(checked);
        if (checked)
        {
            tracker.trackEvent(StringRes.eventExpanded);
        }
        else
        {
            tracker.trackEvent(StringRes.eventCollapsed);
        }
    }

    private void onBelowProgressChanged(View view, int value, boolean fromTouch)
    {
        // Only touch changes set the threshold, and the above bar uses the same setter, so
        // whichever bar is visible drives one shared value.
        if (fromTouch)
        {
            viewModel.setTemperatureThreshold(value);
        }
    }

    private void onBelowChangeFinished(SeekBar seekBar, int value)
    {
        // Both bars save their final value through setTemperatureLimit.
        viewModel.setTemperatureLimit(value);
    }

    private void onAboveProgressChanged(View view, int value, boolean fromTouch)
    {
        if (fromTouch)
        {
            viewModel.setTemperatureThreshold(value);
        }
    }

    private void onAboveChangeFinished(SeekBar seekBar, int value)
    {
        viewModel.setTemperatureLimit(value);
    }

    protected void showState(LoadState state)
    {
        dataContainer.setDataState(state);
    }

    protected void applyMinimum(Integer minimum)
    {
        primaryMinimum = minimum;
        // Until the charge level arrives, the upper bound is 0. Example: a battery level of 20
        // gives setRange(20, 0), and a charge level of 80 then gives setRange(20, 80). If the
        // charge level of 80 comes first, primaryMinimum is still 0 and the range is (0, 80).
        primarySeekBar.setRange(minimum, 0);
    }

    protected void applyMaximum(Integer maximum)
    {
        // Keeps the last minimum as the first argument and takes the charge level as the
        // second.
        primarySeekBar.setRange(primaryMinimum, maximum);
    }

    protected void showCountLabel(Integer count)
    {
        // Any count above zero is formatted, so 15 is passed into countFormat. Zero or a negative
        // count shows countNone.
        if (count > 0)
        {
            countLabel.setText(getString(StringRes.countFormat, count));
        }
        else
        {
            countLabel.setText(getString(StringRes.countNone));
        }
    }
}
