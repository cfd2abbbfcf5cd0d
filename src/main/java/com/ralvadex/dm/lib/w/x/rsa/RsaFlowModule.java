/*
 * Registers the fragments of the rsa flow with a ScreenRouter that places them in the rsa
 * container view. The constructor hands the activity, container id, session manager and app config
 * to the router, then binds six screen keys from RsaRequestFactory to the constructors that build
 * their fragments.
 */
package com.ralvadex.dm.lib.w.x.rsa;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.screens.MembershipHeaderFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.ui.AssistanceFragment;
import com.ralvadex.dm.lib.assistance.ui.DetailsFragment;
import com.ralvadex.dm.lib.assistance.ui.PlaceholderFragment;
import com.ralvadex.dm.lib.assistance.ui.SummaryFragment;

public class RsaFlowModule extends ScreenRouter {

  /**
   * Package-private, so it can only be built from this package, as RsaModuleFactory does.
   */
  RsaFlowModule(BaseActivity activity,
                UserSessionManager userSessionManager,
                AppConfig appConfig) {
    super(activity, ViewIds.rsa_container, userSessionManager, appConfig);

    // Constructor references, not fragment instances, are registered here, so no fragment is
    // created while the module is built.
    registerFragment(RsaRequestFactory.KEY_RSA_MAP_LIST, SummaryFragment::new);
    registerFragment(RsaRequestFactory.KEY_RSA_MAP, DetailsFragment::new);
    registerFragment(RsaRequestFactory.KEY_RSA_LIST, AssistanceFragment::new);
    registerFragment(RsaRequestFactory.KEY_RSA_CONNECTING, PlaceholderFragment::new);
    registerFragment(RsaRequestFactory.KEY_RSA_MEMBERSHIP_EXPIRED, MembershipHeaderFragment::new);
    registerFragment(RsaRequestFactory.KEY_RSA_PROVE_OF_OWNERSHIP, ProofOfOwnershipFragment::new);
  }
}
