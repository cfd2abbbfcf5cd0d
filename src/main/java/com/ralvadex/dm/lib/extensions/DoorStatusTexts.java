/*
 * Maps a DoorStatus to drawable resource ids for the front door, the rear doors, the trunk and the
 * hood. Each part has a plain getter that passes its closed icon as the default to an OrDefault
 * variant, and that variant does the checks. Only a Boolean.TRUE flag counts as open, so a null
 * status or a null or FALSE flag never takes an open branch. The rear and trunk variants pack
 * their flags into one int and then switch on it.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.DoorStatus;
import com.ralvadex.dm.lib.DrawableIds;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.Nullable;

public final class DoorStatusTexts {

  public static int getFrontDoorText(@Nullable DoorStatus status) {
    return getFrontDoorTextOrDefault(status, DrawableIds.ic_front_door_closed);
  }

  /**
   * Any status without an explicitly open driver door returns the caller's default, so the caller
   * decides what the closed case shows.
   */
  public static int getFrontDoorTextOrDefault(@Nullable DoorStatus status, int defaultStringRes) {
    if (status != null && Boolean.TRUE.equals(status.getDriverDoor())) {
      return DrawableIds.ic_front_door_open;
    }
    return defaultStringRes;
  }

  public static int getRearDoorText(@Nullable DoorStatus doorStatus) {
    return getRearDoorTextOrDefault(doorStatus, DrawableIds.ic_rear_doors_closed);
  }

  public static int getRearDoorTextOrDefault(@Nullable DoorStatus doorStatus, int defaultStringRes) {
    // The left door contributes 1 and the right door adds 16. For example, only the right door
    // open gives 16 and the right-door icon, and both doors open give 17.
    int doorState = (doorStatus != null && Boolean.TRUE.equals(doorStatus.getRearLeftDoor())) ? 1 : 0;
    if (doorStatus != null && Boolean.TRUE.equals(doorStatus.getRearRightDoor())) {
      doorState += 16; // second flag uses its own bit so both flags combine into one state
    }

    // With no rear door open the state is 0, and the switch returns the closed icon rather than
    // defaultStringRes.
    switch (doorState) {
      case 1:
        return DrawableIds.ic_rear_left_door_open;
      case 16:
        return DrawableIds.ic_rear_right_door_open;
      case 17:
        return DrawableIds.ic_rear_doors_open;
      case 0:
        return DrawableIds.ic_rear_doors_closed;
      default:
        return defaultStringRes;
    }
  }

  public static int getTrunkText(@Nullable DoorStatus trunkStatus) {
    return getTrunkTextOrDefault(trunkStatus, DrawableIds.ic_trunk_closed);
  }

  public static int getTrunkTextOrDefault(@Nullable DoorStatus trunkStatus, int defaultStringRes) {
    int trunkState = (trunkStatus != null && Boolean.TRUE.equals(trunkStatus.getTrunk())) ? 1 : 0;
    if (trunkStatus != null && Boolean.TRUE.equals(trunkStatus.getTrunk())) {
      trunkState += 16; // second flag uses its own bit so both flags combine into one state
    }

    switch (trunkState) {
      case 1:
        return DrawableIds.ic_trunk_left_open;
      case 16:
        return DrawableIds.ic_trunk_right_open;
      case 17:
        return DrawableIds.ic_trunk_open;
      case 0:
        return DrawableIds.ic_trunk_closed;
      default:
        return defaultStringRes;
    }
  }

  public static int getHoodText(@Nullable DoorStatus hoodStatus) {
    return getHoodTextOrDefault(hoodStatus, DrawableIds.ic_hood_closed);
  }

  public static int getHoodTextOrDefault(@Nullable DoorStatus hoodStatus, int defaultStringRes) {
    if (hoodStatus != null && Boolean.TRUE.equals(hoodStatus.getHood())) {
      return DrawableIds.ic_hood_open;
    }
    return defaultStringRes;
  }

  /**
   * True only when getAnyDoorOpen is TRUE; a null or FALSE value yields false.
   */
  public static boolean isAnyDoorOpen(@Nullable DoorStatus doorStatus) {
    return Optional.ofNullable(doorStatus)
      .map(DoorStatus::getAnyDoorOpen)
      .orElse(false);
  }
}
