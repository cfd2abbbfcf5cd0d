package com.ralvadex.dm.lib.assistance;

import com.melvitec.sdk.model.DeviceInfoV1;
import com.ralvadex.dm.lib.roadassist.model.VehicleDevice;

import io.reactivex.functions.Function;

/**
 * Stores the received device information in the given snapshot and returns that snapshot.
 */
public final class SnapshotRefresher implements Function<DeviceInfoV1, VehicleDevice> {

  public final VehicleDevice snapshot;

  public SnapshotRefresher(VehicleDevice snapshot) {
    this.snapshot = snapshot;
  }

  @Override
  public final VehicleDevice apply(DeviceInfoV1 deviceInfo) {
    // The held snapshot is changed in place, so every emission returns the same VehicleDevice
    // object with its device replaced.
    snapshot.setDevice(deviceInfo);
    return snapshot;
  }
}
