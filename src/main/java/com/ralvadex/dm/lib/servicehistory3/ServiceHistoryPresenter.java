/*
 * Decides which service history screen to show and hands the choice to a Navigator, taking targets
 * from ServiceLocator.serviceHolder except the period chooser, which it opens by its bare key.
 */
package com.ralvadex.dm.lib.servicehistory3;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvitec.sdk.model.ServiceHistoryItemBaseV1;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class ServiceHistoryPresenter {
  private final Navigator actions;

  public ServiceHistoryPresenter(Navigator actions) {
    this.actions = actions;
  }

  public void showBan(int banTime) {
    actions.navigateTo(ServiceLocator.serviceHolder.banAction(banTime));
  }

  public void showPeriodChooser() {
    actions.navigateTo("KEY_SERVICE_HISTORY_CHOOSE_PERIOD");
  }

  public void showDetails(UserVehicle uv, ServiceHistoryItemBaseV1 item) {
    actions.navigateTo(ServiceLocator.serviceHolder.detailsAction(uv, item));
  }

  public void showList(UserVehicle uv) {
    actions.replaceWith(ServiceLocator.serviceHolder.listAction(uv));
  }

  /**
   * A null bundle does nothing. Otherwise the vehicle's serial number picks the entry screen:
   * TextUtils.isEmpty is true for null or "", so a vehicle without a serial goes to VIN input,
   * while any non-empty serial goes straight to the list; both use replaceWith rather than
   * navigateTo.
   */
  public void openFromBundle(Bundle bundle) {
    if (bundle != null) {

      ServiceHistoryActions serviceHolder = ServiceLocator.serviceHolder;
      UserVehicle uv = (UserVehicle) bundle.getSerializable("BUNDLE_VEHICLE");

      if (TextUtils.isEmpty(uv.getSerialNumber())) {
        actions.replaceWith(serviceHolder.vinAction(uv));
      } else {
        actions.replaceWith(serviceHolder.listAction(uv));
      }
    }
  }
}
