/*
 * Registers the road assistance flow module and five view models in an activity scope, after the
 * base module has been given the activity. Each singletonInScope binding makes the scope create
 * that type once, so every fragment injector that asks this scope for, say,
 * RoadAssistanceViewModel gets the same instance.
 */
package com.ralvadex.dm.lib.assistance.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;
import com.ralvadex.dm.lib.dashboard2.DashboardViewModel;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceLiteViewModel;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceSupportViewModel;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceViewModel;
import com.ralvadex.dm.lib.dashboard2.SimpleViewModel;

public class AssistanceModule extends ActivityModule {
    public AssistanceModule(BaseActivity activity) {
        super(activity);
        bind(RsaFlowModule.class).singletonInScope();
        bind(RoadAssistanceViewModel.class).singletonInScope();
        bind(RoadAssistanceLiteViewModel.class).singletonInScope();
        bind(RoadAssistanceSupportViewModel.class).singletonInScope();
        bind(SimpleViewModel.class).singletonInScope();
        bind(DashboardViewModel.class).singletonInScope();
    }
}
