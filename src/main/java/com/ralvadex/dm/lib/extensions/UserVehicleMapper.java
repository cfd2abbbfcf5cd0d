/*
 * Reads display data from a UserVehicle and wraps SDK vehicles into UserVehicle objects. Most
 * getters follow an Optional chain from the vehicle through its model, so a null vehicle gives an
 * empty result, null or an empty string, depending on the method.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.ModelBase;
import com.melvitec.sdk.model.Vehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class UserVehicleMapper {

  public static Optional<String> getBrandName(@Nullable UserVehicle userVehicle) {
    return Optional.ofNullable(userVehicle)
      .map(UserVehicle::getModel)
      .map(Model::getBrand)
      .map(Brand::getName);
  }

  /**
   * Prefers the vehicle's own image and falls back to the model's image only when the vehicle's
   * own image is absent.
   */
  public static Optional<ImageInfo> getVehicleImage(@Nullable UserVehicle userVehicle) {
    return Optional.ofNullable(userVehicle)
      .map(UserVehicle::getVehicleImage)
      .or(() -> Optional.ofNullable(userVehicle)
        .map(UserVehicle::getModel)
        .map(ModelBase::getImage));
  }

  @Nullable
  public static String getVehicleImageUrl(@Nullable UserVehicle userVehicle) {
    return getVehicleImage(userVehicle)
      .map(ImageInfo::getUrl)
      .orElse(null);
  }

  public static Optional<String> getModelName(@Nullable UserVehicle vehicle) {
    return Optional.ofNullable(vehicle)
      .map(UserVehicle::getModel)
      .map(ModelBase::getName);
  }

  /**
   * Returns the vehicle year converted with String.valueOf, or an empty string when there is no
   * vehicle.
   */
  public static String getVehicleNumber(@Nullable UserVehicle userVehicle) {
    return Optional.ofNullable(userVehicle)
      .map(UserVehicle::getVehicleYear)
      .map(String::valueOf)
      .orElse("");
  }

  /**
   * Builds a new list with one UserVehicle per input vehicle, in order; the input list must not be
   * null.
   */
  public static List<UserVehicle> toUserVehicles(@NotNull List<Vehicle> vehicles) {
    List<UserVehicle> uvs = new ArrayList<>();
    for (Vehicle vehicle : vehicles) {
      uvs.add(new UserVehicle(vehicle));
    }
    return uvs;
  }
}
