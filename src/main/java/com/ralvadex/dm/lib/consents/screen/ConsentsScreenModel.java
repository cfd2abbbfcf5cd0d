/*
 * Sets up a ScreenRouter that places fragments in the consents_container view. It registers
 * ConsentsFragment's constructor as the factory for the KEY_CONSENTS_CONTENT screen key.
 */
package com.ralvadex.dm.lib.consents.screen;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.consents.ui.ConsentsFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class ConsentsScreenModel extends ScreenRouter {

    ConsentsScreenModel(
            BaseActivity activity,
            UserSessionManager userSession,
            AppConfig config) {
        super(activity, ViewIds.consents_container, userSession, config);

        registerFragment("KEY_CONSENTS_CONTENT", ConsentsFragment::new);
    }

}
