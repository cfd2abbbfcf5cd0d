/*
 * Toothpick activity module that registers the four efficiency view models. The weekly and
 * efficiency models are singletons within the scope, so every fragment injected from it shares one
 * instance. The daily and history models are created anew for each injection.
 */
package com.ralvadex.dm.lib.efficiency.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.driving.efficiency.DrivingEfficiencyViewModel;
import com.ralvadex.dm.lib.driving.stats.DrivingDailyViewModel;
import com.ralvadex.dm.lib.driving.stats.HistoryViewModel;
import com.ralvadex.dm.lib.driving.stats.WeeklyEfficiencyViewModel;

public class DrivingEfficiencyModule extends ActivityModule {
    public DrivingEfficiencyModule(BaseActivity activity) {
        super(activity);
        bind(WeeklyEfficiencyViewModel.class).singletonInScope();
        bind(DrivingDailyViewModel.class);
        bind(HistoryViewModel.class);
        bind(DrivingEfficiencyViewModel.class).singletonInScope();
    }
}
