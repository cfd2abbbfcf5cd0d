/*
 * Registers DashboardViewModel and PageService on top of the activity-level bindings that
 * ActivityModule sets up from the activity, so a scope with this module installed can supply both.
 */
package com.ralvadex.dm.lib.pages.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;
import com.ralvadex.dm.lib.modules.shared.page.PageService;

// Binds the dashboard pages' shared dependencies for the given activity.
public class PageModule extends ActivityModule {

    public PageModule(BaseActivity activity) {
        super(activity);
        bind(DashboardViewModel.class);
        bind(PageService.class);
    }
}
