/*
 * Efficiency screen for one route, backed by HistoryViewModel and labelled with the route title.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import android.os.Bundle;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.efficiency.di.DrivingEfficiencyScope;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;
import com.ralvadex.dm.lib.driving.stats.HistoryViewModel;

import toothpick.config.Binding;
import toothpick.config.Module;

public class RouteEfficiencyFragment extends EfficiencyBaseFragment {
    HistoryViewModel viewModel;

    @Override
    public Module createScope() {
        Module childScope = super.createScope();
        Bundle args = getArguments();
        if (args != null) {
            String str = "KEY_DRIVING_EFFICIENCY_ROUTE_ID";
            if (args.containsKey(str)) {
                String routeId = getArguments().getString(str);
                // The route id is bound as a String qualified by DrivingEfficiencyScope, so only
                // injections that ask for that named String receive it and unnamed String bindings
                // are unaffected. Without the argument, nothing is bound.
                Binding binding = childScope.bind(String.class);
                binding.withName(DrivingEfficiencyScope.class);
                binding.toInstance(routeId);
            }
        }
        return childScope;
    }

    @Override
    protected Integer getMenuResId() {
        return Integer.valueOf(StringRes.driving_efficiency_route_title);
    }

    @Override
    protected DrivingStatsViewModel getViewModel() {
        return this.viewModel;
    }
}
