package com.ralvadex.dm.lib.features.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.schedule.LocalScheduleItem;
import com.ralvadex.dm.lib.data.settings.SchedulerViewModel;
import com.ralvadex.dm.lib.databinding.ScheduleBinding;

/**
 * Scheduled start: the vehicle's start timers in one bound list, loaded from the device settings
 * when the screen opens.
 */
public class ScheduledStartActivity extends BaseActivity {

    SchedulerViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScheduledStartActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheduled_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.settings_scheduled_start));
        applyNavigationIcon();
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        viewModel = getInjector().getInstance(SchedulerViewModel.class);
        observe(viewModel);

        ScheduleBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(viewModel);
        addDisposables(viewModel.getScheduleEvents()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onScheduleEvent, timber.log.Timber::e));
        viewModel.reload();
    }

    /**
     * A timer to add (the add button, or a row to change) has its start time picked (in the
     * user's time) before the list is saved; one switched on or off is saved as it is.
     */
    private void onScheduleEvent(SchedulerViewModel.ScheduleEvent event) {
        if (!event.adding) {
            viewModel.upsertSchedule(event.schedule);
            return;
        }
        LocalScheduleItem local = LocalScheduleItem.ofNow(event.schedule);
        new TimePickerDialog(this, (picker, hour, minute) -> {
            local.setHour(hour);
            local.setMinute(minute);
            viewModel.upsertSchedule(local.toScheduleItem());
        }, local.getHour(), local.getMinute(), DateFormat.is24HourFormat(this)).show();
    }
}
