/*
 * Creates a DealerSelectScreen for the Toothpick injector by resolving its seven constructor
 * dependencies from the scope it is handed: dealer search, parts data, host activity, session,
 * navigation, stored vehicle and app configuration.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.dealerselect;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSelectScreenFactory implements Factory<DealerSelectScreen> {
    @Override
    public DealerSelectScreen createInstance(Scope c) {
        c = getTargetScope(c);
        return new DealerSelectScreen(c.getInstance(DealerSearchProvider.class), c.getInstance(PartsRepository.class), c.getInstance(BaseActivity.class), c.getInstance(UserSessionManager.class), c.getInstance(Navigator.class), c.getInstance(UserVehicleStore.class), c.getInstance(AppConfig.class));
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope c) {
        // Returns the scope unchanged, so the screen is built in whichever scope requested it, and
        // its dependencies come from that scope and its parents.
        return c;
    }
}
