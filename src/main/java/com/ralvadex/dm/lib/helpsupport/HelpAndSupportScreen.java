/*
 * A router for the help-and-support container view that registers one screen key, mapped to a
 * ReportFragment constructor reference.
 */
package com.ralvadex.dm.lib.helpsupport;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.report.ui2.ReportFragment;

import java.util.Objects;

public class HelpAndSupportScreen extends ScreenRouter {

    protected HelpAndSupportScreen(BaseActivity activity, UserSessionManager sessionManager, AppConfig config) {
        super(activity, ViewIds.helpAndSupportContainer, sessionManager, config);
        // Throws NullPointerException when ServiceLocator.carsHolder is unset, so construction
        // fails before any fragment is registered.
        Objects.requireNonNull(ServiceLocator.carsHolder);
        registerFragment("KEY_HELP_AND_SUPPORT_MAIN", ReportFragment::new);
    }
}
