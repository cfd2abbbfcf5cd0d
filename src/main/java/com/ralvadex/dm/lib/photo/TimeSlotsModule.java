/*
 * Configures a ScreenRouter that shows fragments in ViewIds.fragmentContainer. It registers four
 * fragment constructors under string keys: dealer details, requests, success and loading.
 * Navigation code can then ask the router for a screen by key.
 */
package com.ralvadex.dm.lib.photo;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.ContainerFragment;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.requests.ui.RequestsFragment;
import com.ralvadex.dm.lib.requests.ui.SuccessScreen;
import com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment2;

public class TimeSlotsModule extends ScreenRouter {

    protected TimeSlotsModule(BaseActivity activity, UserSessionManager user, AppConfig config) {
        super(activity, ViewIds.fragmentContainer, user, config);
        // Constructor references are registered rather than instances, so no fragment is created
        // while the router is being built.
        registerFragment("KEY_DEALER",  DealerDetailFragment2::new);
        registerFragment("KEY_VEHICLES", RequestsFragment::new);
        registerFragment("KEY_SUCCESS", SuccessScreen::new);
        registerFragment("KEY_LOADING", ContainerFragment::new);
    }


}
