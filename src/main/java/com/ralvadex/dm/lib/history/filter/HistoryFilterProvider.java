package com.ralvadex.dm.lib.history.filter;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;

import n.a;
import n.f_2;

/**
 * Builds a HistoryFilterStore from the container; a() and c() both return false and d() passes the
 * container through unchanged.
 */
public final class HistoryFilterProvider implements a<HistoryFilterStore> {
    @Override
    public HistoryFilterStore b(f_2 container) {
        // The result of d() is discarded, so it has no effect while d() returns its argument.
        d(container);
        HistoryFilterStorage storage = container.a(HistoryFilterStorage.class);
        VehicleInteractor vehicleInteractor = container.a(VehicleInteractor.class);
        UserVehicleStore userVehicleStore = container.a(UserVehicleStore.class);
        return new HistoryFilterStore(storage, vehicleInteractor, userVehicleStore);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
