/*
 * Activity whose dependency module is built from the UserVehicle in its launching intent. Its
 * SelectFlow and SelectPresenter fields are filled by VehicleEditActivityInjector, and on first
 * creation it asks the presenter to show the vehicle save view.
 */
package com.ralvadex.dm.lib.features.vehicle.presentation.activity;

import android.os.Bundle;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.vehicle.select.SelectFlow;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

public class VehicleEditActivity extends BaseActivity {

  /**
   * Package-private so the injector in this package can assign them. Both are used in onCreate
   * without checks, so they must be set by then.
   */
  SelectFlow component;
  SelectPresenter presenter;

  @Override protected toothpick.config.Module createCallbacks() {
    UserVehicle vehicle = (UserVehicle) getIntent().getSerializableExtra("EXTRA_VEHICLE");
    return getModulesProvider().vehicleHistoryPresenter(this, vehicle);
  }

  @Override protected boolean useInflatedToolbar() {
    return false;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(StringRes.vehicle_edit_title);
    setComponent(component);

    // Only on first creation, not when restored
    if (savedInstanceState == null) {
      presenter.showVehicleSave(getIntent().getBooleanExtra("HIGHLIGHT_MILEAGE", false));
    }
  }
}
