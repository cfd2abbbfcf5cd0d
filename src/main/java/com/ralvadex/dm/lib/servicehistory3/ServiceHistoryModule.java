/*
 * Sets up the screen router for the service history flow by registering a fragment constructor
 * under each screen key, with ViewIds.r3 passed to the ScreenRouter constructor. The keys are the
 * same strings ServiceHistoryActions and ServiceHistoryPresenter navigate by, so renaming one side
 * alone breaks that route.
 */
package com.ralvadex.dm.lib.servicehistory3;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.service.ui.ServiceDetailFragment;
import com.ralvadex.dm.lib.service.ui.ServiceHistoryDetailFragment;
import com.ralvadex.dm.lib.service.ui.ServiceHistoryStatusFragment;
import com.ralvadex.dm.lib.service.ui.ServiceStatusFragment;
import com.ralvadex.dm.lib.service.ui.VinInputFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class ServiceHistoryModule extends ScreenRouter {

  protected ServiceHistoryModule(BaseActivity activity, UserSessionManager sessionManager, AppConfig appConfig) {
    super(activity, ViewIds.r3, sessionManager, appConfig);

    // Fragment names and keys do not line up one to one: the list key opens
    // ServiceHistoryDetailFragment.
    registerFragment("SERVICE_HISTORY_LIST", ServiceHistoryDetailFragment::new);
    registerFragment("SERVICE_HISTORY_BAN", ServiceStatusFragment::new);
    registerFragment("SERVICE_HISTORY_DETAILS", ServiceDetailFragment::new);
    registerFragment("KEY_SERVICE_HISTORY_VIN", VinInputFragment::new);
    registerFragment("KEY_SERVICE_HISTORY_CHOOSE_PERIOD", ServiceHistoryStatusFragment::new);
  }
}
