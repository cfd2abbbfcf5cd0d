/*
 * Builds the ScreenStruct navigation targets for the service history flow: each method packs its
 * arguments into a new Bundle and pairs it with a screen key string. The vehicle travels under
 * "BUNDLE_VEHICLE" in every vehicle-based target, so receiving screens read it by that one key.
 */
package com.ralvadex.dm.lib.servicehistory3;

import android.os.Bundle;

import com.melvitec.sdk.model.ServiceHistoryItemBaseV1;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class ServiceHistoryActions {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String SERVICE_HISTORY = "SERVICE_HISTORY";


  public ScreenStruct vinAction(UserVehicle vehicle) {
    Bundle b = new Bundle();

    b.putSerializable("BUNDLE_VEHICLE", vehicle);

    return new ScreenStruct("KEY_SERVICE_HISTORY_VIN", b);
  }

  public ScreenStruct historyAction(UserVehicle uv) {
    Bundle b = new Bundle();
    b.putSerializable("BUNDLE_VEHICLE", uv);

    return new ScreenStruct("SERVICE_HISTORY", b);
  }

  public ScreenStruct banAction(int banTime) {

    Bundle bBan = new Bundle();
    // The ban time is stored under "BUNDEL_BAN_TIME"; a reader must use that exact spelling or get
    // the Bundle default for a missing int, which is 0.
    bBan.putInt("BUNDEL_BAN_TIME", banTime);

    return new ScreenStruct("SERVICE_HISTORY_BAN", bBan);
  }


  public ScreenStruct detailsAction(UserVehicle uv, ServiceHistoryItemBaseV1 item) {
    Bundle b = new Bundle();
    b.putSerializable("BUNDLE_VEHICLE", uv);
    b.putSerializable("SERVICE_HISTORY_ITEM_BASE", item);

    return new ScreenStruct("SERVICE_HISTORY_DETAILS", b);
  }

  public ScreenStruct listAction(UserVehicle uv) {
    Bundle b = new Bundle();
    b.putSerializable("BUNDLE_VEHICLE", uv);

    return new ScreenStruct("SERVICE_HISTORY_LIST", b);
  }

}
