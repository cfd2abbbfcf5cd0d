package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleConnectionViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Fills a CarDetailsFragment: base fragment fields first, then the view model, the two formatters
 * and the vehicle update source, all taken from the same container.
 */
public final class CarSharingActivityInjector implements e_2<CarDetailsFragment>
{
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(CarDetailsFragment target, f_2 container)
    {
        baseInjector.a(target, container);
        target.presenter = container.a(VehicleConnectionViewModel.class);
        target.numberFormatter = container.a(ValueFormatter.class);
        target.timeFormatter = container.a(DateTextFormatter.class);
        target.vehicleRepository = container.a(VehicleUpdateSource.class);
    }
}
