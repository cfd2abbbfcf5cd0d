/*
 * Injects a VehicleDetailsFragment. The BaseFragment injector runs first for the base-class
 * members, then progressHelper, presenter and vehicleRepository are each resolved from the same
 * scope by their declared classes: ValueFormatter, VehicleFormViewModel and UserSessionManager.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.viewmodel.VehicleFormViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleDetailsFragmentInjector implements MemberInjector<VehicleDetailsFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(VehicleDetailsFragment instance, Scope c) {
    delegate.inject(instance, c);
    instance.progressHelper = c.getInstance(ValueFormatter.class);
    instance.presenter = c.getInstance(VehicleFormViewModel.class);
    instance.vehicleRepository = c.getInstance(UserSessionManager.class);
  }
}
