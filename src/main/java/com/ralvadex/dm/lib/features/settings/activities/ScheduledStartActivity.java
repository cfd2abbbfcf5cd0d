package com.ralvadex.dm.lib.features.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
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
        applyNavigationIcon();
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        viewModel = getInjector().getInstance(SchedulerViewModel.class);
        observe(viewModel);

        ScheduleBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(viewModel);
        viewModel.reload();
    }
}
