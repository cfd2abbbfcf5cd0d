package com.ralvadex.dm.lib.history.filter;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a HistoryFilterStore from the container; a() and c() both return false and d() passes the
 * container through unchanged.
 */
public final class HistoryFilterProvider implements Factory<HistoryFilterStore> {
    @Override
    public HistoryFilterStore createInstance(Scope container) {
        // The result of d() is discarded, so it has no effect while d() returns its argument.
        getTargetScope(container);
        HistoryFilterStorage storage = container.getInstance(HistoryFilterStorage.class);
        VehicleInteractor vehicleInteractor = container.getInstance(VehicleInteractor.class);
        UserVehicleStore userVehicleStore = container.getInstance(UserVehicleStore.class);
        return new HistoryFilterStore(storage, vehicleInteractor, userVehicleStore);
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
