package com.ralvadex.dm.lib.features.requests.maintenance.requestdetails;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import n.a;
import n.f_2;

/**
 * Builds a TimeSlotsScreen by pulling each of its seven dependencies from the given scope, in
 * constructor order. Every call creates a new instance, since nothing is cached here.
 */
public final class RequestDetailsProvider implements a<TimeSlotsScreen> {
    @Override
    public TimeSlotsScreen b(f_2 scope) {
        d(scope);
        return new TimeSlotsScreen(scope.a(MaintenanceRepository.class), scope.a(Navigator.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class), scope.a(TimeSlotsRepository.class), scope.a(UnitSettings.class), scope.a(DateTextFormatter.class));
    }

    /**
     * Returns the scope unchanged, so lookups in b resolve against the caller's scope.
     */
    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    /**
     * Both flags are fixed at false.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
