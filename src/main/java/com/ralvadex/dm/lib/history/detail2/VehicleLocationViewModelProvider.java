package com.ralvadex.dm.lib.history.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the vehicle location view model from eight container entries; the constructor argument
 * order must match.
 */
public final class VehicleLocationViewModelProvider implements Factory<VehicleLocationViewModel> {
    @Override
    public VehicleLocationViewModel createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        LocationRepository locationRepository = container.getInstance(LocationRepository.class);
        AddressProvider addressProvider = container.getInstance(AddressProvider.class);
        Analytics analytics = container.getInstance(Analytics.class);
        VehicleInteractor vehicleInteractor = container.getInstance(VehicleInteractor.class);
        ValueFormatter valueFormatter = container.getInstance(ValueFormatter.class);
        Navigator navigator = container.getInstance(Navigator.class);
        return new VehicleLocationViewModel(baseActivity, userSessionManager, locationRepository, addressProvider,
            analytics, vehicleInteractor, valueFormatter, navigator);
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
