package com.ralvadex.dm.lib.features.requests.partsaccessories.dealerselect;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider;

import n.a;
import n.f_2;

/**
 * Builds a DealerSelectScreen; all seven constructor arguments are resolved from the f_2 returned
 * by d.
 */
public final class PartsDetailFactory implements a<DealerSelectScreen> {
    @Override
    public DealerSelectScreen b(f_2 c) {
        c = d(c);
        // Two of these arguments share a type package with other screens, so the order must follow
        // the DealerSelectScreen constructor exactly.
        return new DealerSelectScreen(c.a(DealerSearchProvider.class), c.a(PartsRepository.class), c.a(BaseActivity.class), c.a(UserSessionManager.class), c.a(Navigator.class), c.a(UserVehicleStore.class), c.a(AppConfig.class));
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Returns its argument unchanged, so no separate f_2 is used for this screen.
     */
    @Override
    public f_2 d(f_2 c) {
        return c;
    }
}
