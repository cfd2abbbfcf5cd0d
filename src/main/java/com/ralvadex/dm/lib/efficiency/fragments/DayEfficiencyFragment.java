package com.ralvadex.dm.lib.efficiency.fragments;

import android.os.Bundle;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.driving.stats.DrivingDailyViewModel;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

import n.k.b;

import org.threeten.bp.d_2;

public class DayEfficiencyFragment extends EfficiencyBaseFragment {
    DrivingDailyViewModel viewModel;

    /**
     * The day is bound only when the arguments carry it; without it the scope gets no date
     * binding.
     */
    @Override
    public b createScope() {
        b childScope = super.createScope();
        Bundle args = getArguments();
        if (args != null) {
            String str = "KEY_DRIVING_EFFICIENCY_DAY";
            if (args.containsKey(str)) {
                // The argument is read back as Serializable and cast to the date type, so it must
                // be stored as that type.
                childScope.bind(d_2.class).n((d_2) getArguments().getSerializable(str));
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
