/*
 * Maps the screen keys used inside the proof of ownership flow to fragment suppliers, which are
 * shown in the act_poo_container view of the given activity. Each key registers a lambda that
 * makes a new fragment whenever it is called. KEY_POO_SUCCESS, which the view model opens after
 * confirmation, leads to ConsentsFragment.
 */
package com.ralvadex.dm.lib.proofofownership.wiring;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.ownership.view.ConsentsFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment2;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipWaitFragment;

public class ProofOfOwnershipRouter extends ScreenRouter {

    protected ProofOfOwnershipRouter(BaseActivity context, UserSessionManager userSessionManager, AppConfig appConfig) {
        super(context, ViewIds.act_poo_container, userSessionManager, appConfig);
        registerFragment("KEY_POO_READINESS", () -> new ProofOfOwnershipFragment2());
        registerFragment("KEY_POO_PROCESS", () -> new ProofOfOwnershipWaitFragment());
        registerFragment("KEY_POO_SUCCESS", () -> new ConsentsFragment());
        // KEY_POO_NOTIFICATION is a different string from the KEY_PROOF_OF_OWNERSHIP_NOTIFICATION
        // key that ProofOfOwnershipIntents builds.
        registerFragment("KEY_POO_NOTIFICATION", () -> new ProofOfOwnershipFragment());
    }
}
