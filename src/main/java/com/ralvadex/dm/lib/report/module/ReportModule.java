/*
 * Activity-level module that binds HelpAndSupportScreen and LegalViewModel as singletons in scope,
 * so every consumer inside this activity's scope gets the same instance.
 */
package com.ralvadex.dm.lib.report.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.helpsupport.HelpAndSupportScreen;
import com.ralvadex.dm.lib.legal.LegalViewModel;

public class ReportModule extends ActivityModule {
    public ReportModule(BaseActivity activity) {
        super(activity);

        bind(HelpAndSupportScreen.class).singletonInScope();
        bind(LegalViewModel.class).singletonInScope();
    }
}
