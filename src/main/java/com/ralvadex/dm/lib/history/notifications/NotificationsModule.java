package com.ralvadex.dm.lib.history.notifications;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.screens.MembershipHeaderFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

/**
 * Router that places notification fragments in the notificationsContainer view, looked up by
 * string key.
 */
public class NotificationsModule extends ScreenRouter {
    protected NotificationsModule(
        BaseActivity baseActivity,
        UserSessionManager userSessionManager,
        AppConfig appConfig
    ) {
        super(baseActivity, ViewIds.notificationsContainer, userSessionManager, appConfig);
        // These keys are the lookup names for the fragments; callers must use exactly these
        // strings.
        registerFragment("KEY_POO_NOTIFICATION", ProofOfOwnershipFragment::new);
        registerFragment("KEY_MEMBERSHIP_STATE_NOTIFICATION", MembershipHeaderFragment::new);
    }
}
