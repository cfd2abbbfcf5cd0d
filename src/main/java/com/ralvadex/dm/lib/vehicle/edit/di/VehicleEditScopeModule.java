/*
 * Toothpick module for the vehicle edit screen. It binds the vehicle being edited and makes the
 * edit view models single instances within this scope, so every injection in the scope gets the
 * same objects.
 */
package com.ralvadex.dm.lib.vehicle.edit.di;

import com.melvitec.sdk.model.Vehicle;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.viewmodel.BrandViewModel;
import com.ralvadex.dm.lib.vehicle.viewmodel.ModelViewModel;
import com.ralvadex.dm.lib.vehicle.viewmodel.VehicleFormViewModel;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;

public class VehicleEditScopeModule extends ActivityModule {

  public VehicleEditScopeModule(BaseActivity activity, UserVehicle vehicle) {
    super(activity);
    // A null vehicle is replaced by one wrapping a new empty Vehicle, so the bound UserVehicle is
    // never null.
    bind(UserVehicle.class).toInstance(vehicle == null ? new UserVehicle(new Vehicle()) : vehicle);
    bind(VehicleEditViewModel.class).singletonInScope();
    bind(BrandViewModel.class).singletonInScope();
    bind(ModelViewModel.class).singletonInScope();
    bind(ModelViewModel.class).singletonInScope();
    bind(VehicleFormViewModel.class).singletonInScope();
  }
}
