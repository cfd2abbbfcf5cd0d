package com.ralvadex.dm.lib.history.detail.ui;

import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.app.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.MembersInjector;
import toothpick.Scope;

/**
 * Fills the fragment's fields from the scope after the base injector has run. Each field takes the
 * type resolved here, whatever its name suggests.
 */
public final class HistoryDetailInjector implements MembersInjector<HistoryDetailFragment> {

    private MembersInjector membersInjector = new BaseFragmentInjector();

    @Override
    public void inject(HistoryDetailFragment targetInstance, Scope container) {
        // Base class members are injected first, so the fields set after it cannot be overwritten
        // by it.
        membersInjector.inject(targetInstance, container);
        targetInstance.mapProvider = container.a(ResourceProvider.class);
        targetInstance.routeProvider = container.a(VehicleInteractor.class);
        targetInstance.forbiddenHandler = container.a(AddressProvider.class);
        targetInstance.errorHandler = container.a(ValueFormatter.class);
        targetInstance.mapDelegate = container.a(DateTextFormatter.class);
        targetInstance.analyticsProvider = container.a(Navigator.class);
        targetInstance.userSession = container.a(UserSessionManager.class);
    }
}
