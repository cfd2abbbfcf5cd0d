/*
 * Registers four entries of the loyalty section with the base router under string keys and places
 * them in the content view. LoyaltyPresenter navigates by these same key strings, so renaming one
 * here needs the matching change there.
 */
package com.ralvadex.dm.lib.loyalty.flow;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.bonuscard.nav.AddBonusCardFragment;
import com.ralvadex.dm.lib.bonuscard.nav.CardDetailFragment;
import com.ralvadex.dm.lib.bonuscard.nav.BonusCardFlowFactory;
import com.ralvadex.dm.lib.bonuscard.nav.ProgramInfoFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class LoyaltyFlow extends ScreenRouter
{
    protected LoyaltyFlow(final BaseActivity baseActivity, final UserSessionManager userSessionManager, final AppConfig appConfig) {
        super(baseActivity, ViewIds.content, userSessionManager, appConfig);
        this.registerFragment("KEY_LOYALTY_PROGRAM_ADD_BONUS_CARD", AddBonusCardFragment::new);
        this.registerFragment("KEY_LOYALTY_PROGRAM_CARD_DETAILS", CardDetailFragment::new);
        this.registerFragment("KEY_LOYALTY_PROGRAM_BONUS_CARD_PROGRAM_INFO", ProgramInfoFragment::new);
        this.registerFragment("KEY_LOYALTY_DEALER_SELECT", BonusCardFlowFactory::new);
    }
}
