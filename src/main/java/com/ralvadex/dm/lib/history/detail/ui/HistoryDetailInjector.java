/*
 * Toothpick member injector for HistoryDetailFragment. It runs BaseFragmentInjector first for the
 * inherited fields and then looks up each of the fragment's seven dependency fields by type in the
 * given scope. HistoryDetailFactory calls it right after constructing the fragment, so every field
 * is set before onViewCreated reads it.
 */
package com.ralvadex.dm.lib.history.detail.ui;

import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryDetailInjector implements MemberInjector<HistoryDetailFragment> {

    private MemberInjector membersInjector = new BaseFragmentInjector();

    @Override
    public void inject(HistoryDetailFragment targetInstance, Scope container) {
        // The base injector runs first so the inherited fields are populated along with the
        // fragment's own.
        membersInjector.inject(targetInstance, container);
        // Each field is resolved by its declared type rather than by its name.
        targetInstance.mapProvider = container.getInstance(ResourceProvider.class);
        targetInstance.routeProvider = container.getInstance(VehicleInteractor.class);
        targetInstance.forbiddenHandler = container.getInstance(AddressProvider.class);
        targetInstance.valueFormatter = container.getInstance(ValueFormatter.class);
        targetInstance.mapDelegate = container.getInstance(DateTextFormatter.class);
        targetInstance.analyticsProvider = container.getInstance(Navigator.class);
        targetInstance.userSession = container.getInstance(UserSessionManager.class);
    }
}
