package com.ralvadex.dm.lib.privacy.agreement;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.privacy.policylist.PrivacyPolicyListFragment;

/**
 * Router that hosts agreement fragments inside fragment_container.
 */
public class AgreementListScreen extends ScreenRouter {

    protected AgreementListScreen(BaseActivity activity, UserSessionManager session, AppConfig appConfig) {
        super(activity, ViewIds.fragment_container, session, appConfig);
        // The list fragment is reached only through this key, so a navigation request must use the
        // same string.
        registerFragment("KEY_PRIVACY_POLICIES_LIST", PrivacyPolicyListFragment::new);
    }
}
