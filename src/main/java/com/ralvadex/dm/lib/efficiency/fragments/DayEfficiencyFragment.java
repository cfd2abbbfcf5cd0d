/*
 * Efficiency screen for a single day, backed by DrivingDailyViewModel and labelled with the day
 * title.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import android.os.Bundle;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.driving.stats.DrivingDailyViewModel;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

import toothpick.config.Module;

import org.threeten.bp.Instant;

public class DayEfficiencyFragment extends EfficiencyBaseFragment {
    DrivingDailyViewModel viewModel;

    @Override
    public Module createScope() {
        // When the arguments carry a day, the Instant is bound in this fragment's child scope so
        // that objects created there can inject it. Without that argument, no Instant binding is
        // added.
        Module childScope = super.createScope();
        Bundle args = getArguments();
        if (args != null) {
            String str = "KEY_DRIVING_EFFICIENCY_DAY";
            if (args.containsKey(str)) {
                childScope.bind(Instant.class).toInstance((Instant) getArguments().getSerializable(str));
            }
        }
        return childScope;
    }

    @Override
    protected Integer getMenuResId() {
        return Integer.valueOf(StringRes.driving_efficiency_day_title);
    }

    @Override
    protected DrivingStatsViewModel getViewModel() {
        return this.viewModel;
    }
}
