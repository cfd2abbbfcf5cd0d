/*
 * Fills CarDetailsFragment's fields from a Toothpick scope, running BaseFragmentInjector first for
 * inherited members. Each field is looked up by class: presenter receives a
 * VehicleConnectionViewModel, numberFormatter a ValueFormatter, timeFormatter a DateTextFormatter
 * and vehicleRepository a VehicleUpdateSource.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleConnectionViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CarDetailsFragmentInjector implements MemberInjector<CarDetailsFragment>
{
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(CarDetailsFragment target, Scope container)
    {
        baseInjector.inject(target, container);
        target.presenter = container.getInstance(VehicleConnectionViewModel.class);
        target.numberFormatter = container.getInstance(ValueFormatter.class);
        target.timeFormatter = container.getInstance(DateTextFormatter.class);
        target.vehicleRepository = container.getInstance(VehicleUpdateSource.class);
    }
}
