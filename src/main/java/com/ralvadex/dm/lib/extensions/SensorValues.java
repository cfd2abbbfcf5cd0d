/*
 * Pulls single readings out of DeviceSensors, and each method returns null when the sensors object
 * is null.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.DeviceSensors;
import com.melvitec.sdk.model.EvBatteryInfo;
import com.melvitec.sdk.model.FuelLevelInfo;
import com.melvitec.sdk.model.VoltageInfo;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.Nullable;

public final class SensorValues {
  /**
   * The value comes from the engine RPM field.
   */
  public static Integer getPrimaryReading(@Nullable DeviceSensors sensors) {
    return sensors == null ? null : sensors.getEngineRpm();
  }

  public static Integer getBatteryLevel(@Nullable DeviceSensors sensors) {
    return Optional.ofNullable(sensors)
      .map(DeviceSensors::getEvBatteryInfo)
      .map(EvBatteryInfo::getPercents)
      .orElse(null);
  }

  /**
   * Uses the reported percent when there is one. Otherwise it computes liters over tank volume, so
   * 20 liters in a 60 liter tank gives 33.3, which the int cast truncates to 33. With no fuel
   * info, or with neither value, the result is null.
   */
  public static Integer getFuelPercent(@Nullable DeviceSensors sensors) {
    if (sensors != null) {
      FuelLevelInfo fuelInfo = sensors.getFuelLevelInfo();
      if (fuelInfo == null) {
        return null;
      } else if (fuelInfo.getPercent() != null) {
        return fuelInfo.getPercent();
      } else if (fuelInfo.getLiters() != null) {
        // no percentage given, derive it from the current value and the maximum
        double max = fuelInfo.getTankVolume();
        return (int) ((fuelInfo.getLiters() / max) * 100);
      }
    }
    return null;
  }

  /**
   * The value comes from the outside temperature field.
   */
  public static Integer getSecondaryReading(@Nullable DeviceSensors sensors) {
    return sensors == null ? null : sensors.getOutsideTemperature();
  }

  public static Double getVoltage(@Nullable DeviceSensors sensors) {
    return Optional.ofNullable(sensors)
      .map(DeviceSensors::getVoltageLevelInfo)
      .map(VoltageInfo::getValue)
      .orElse(null);
  }
}
