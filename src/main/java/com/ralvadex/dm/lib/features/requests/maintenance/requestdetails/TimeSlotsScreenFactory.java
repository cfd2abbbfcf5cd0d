/*
 * Creates a TimeSlotsScreen for Toothpick, resolving its seven dependencies from the given scope,
 * among them the time-slot repository, unit settings and date text formatter. The factory declares
 * no scope annotation and no singleton provision, so it builds in the scope it is asked in and
 * nothing is cached.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.requestdetails;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotsScreenFactory implements Factory<TimeSlotsScreen> {
    @Override
    public TimeSlotsScreen createInstance(Scope scope) {
        getTargetScope(scope);
        // Every constructor call in these factories takes BaseActivity and UserSessionManager, so
        // each scope used with them must be able to resolve both.
        return new TimeSlotsScreen(scope.getInstance(MaintenanceRepository.class), scope.getInstance(Navigator.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class), scope.getInstance(TimeSlotsRepository.class), scope.getInstance(UnitSettings.class), scope.getInstance(DateTextFormatter.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
