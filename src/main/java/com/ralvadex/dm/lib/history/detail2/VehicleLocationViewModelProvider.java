package com.ralvadex.dm.lib.history.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds the vehicle location view model from eight container entries; the constructor argument
 * order must match.
 */
public final class VehicleLocationViewModelProvider implements a<VehicleLocationViewModel> {
    @Override
    public VehicleLocationViewModel b(f_2 container) {
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        LocationRepository locationRepository = container.a(LocationRepository.class);
        AddressProvider addressProvider = container.a(AddressProvider.class);
        Analytics analytics = container.a(Analytics.class);
        VehicleInteractor vehicleInteractor = container.a(VehicleInteractor.class);
        ValueFormatter valueFormatter = container.a(ValueFormatter.class);
        Navigator navigator = container.a(Navigator.class);
        return new VehicleLocationViewModel(baseActivity, userSessionManager, locationRepository, addressProvider,
            analytics, vehicleInteractor, valueFormatter, navigator);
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
