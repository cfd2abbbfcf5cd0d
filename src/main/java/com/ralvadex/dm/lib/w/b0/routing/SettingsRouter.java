/*
 * Sets up a ScreenRouter on the settings container view and maps four screen keys to fragment
 * constructors.
 */
package com.ralvadex.dm.lib.w.b0.routing;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.screens.MembershipHeaderFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.settings.sections.CommunicationChannelsFragment;
import com.ralvadex.dm.lib.settings.sections.SettingsFragment;

public class SettingsRouter extends ScreenRouter {

    /**
     * Protected, yet SettingsRouterFactory can call it because both share this package.
     */
    protected SettingsRouter(BaseActivity root, UserSessionManager sessionManager, AppConfig appConfig) {
        super(root, ViewIds.settingsContainer, sessionManager, appConfig);

        // Keys must match the navigated strings exactly; NotificationRouter sends KEY_CAR_SETINGS,
        // KEY_POO_NOTIFICATION and KEY_MEMBERSHIP_STATE_NOTIFICATION with these spellings.
        registerFragment("KEY_CAR_SETINGS", SettingsFragment::new);
        registerFragment("KEY_POO_NOTIFICATION", ProofOfOwnershipFragment::new);
        registerFragment("KEY_MEMBERSHIP_STATE_NOTIFICATION", MembershipHeaderFragment::new);
        registerFragment("KEY_PROMOTION_CHANNELS_SCREEN", CommunicationChannelsFragment::new);
    }
}
