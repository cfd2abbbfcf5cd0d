/*
 * Turns an SDK door status into four per-door lock states and picks a DrawableRes id for the front
 * or rear pair. A null status, or a missing value for a door, yields LOCKED. All fields are final,
 * so an instance never changes once built.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.melvitec.sdk.model.DoorStatus;
import com.ralvadex.dm.lib.DrawableRes;

public class DoorLocks {
    public final DoorLockState frontLeft;
    public final DoorLockState frontRight;
    public final DoorLockState rearLeft;
    public final DoorLockState rearRight;

    public DoorLocks(DoorLockState frontLeft, DoorLockState frontRight, DoorLockState rearLeft,
                     DoorLockState rearRight) {
        this.frontLeft = frontLeft;
        this.frontRight = frontRight;
        this.rearLeft = rearLeft;
        this.rearRight = rearRight;
    }

    /**
     * Only Boolean.TRUE maps to UNLOCKED; false and null both map to LOCKED.
     */
    private static DoorLockState toLockState(Boolean value) {
        return Boolean.TRUE.equals(value) ? DoorLockState.UNLOCKED : DoorLockState.LOCKED;
    }

    public static DoorLocks allLocked() {
        DoorLockState locked = DoorLockState.LOCKED;
        return new DoorLocks(locked, locked, locked, locked);
    }

    public int getLockedText() {
        return DrawableRes.front_doors_locked;
    }

    public int getFrontLockText() {
        return getFrontLockTextOr(DrawableRes.front_doors_locked);
    }

    /**
     * Checks four cases in turn: both locked, only left unlocked, only right unlocked, both
     * unlocked. The enum has just two values, so defaultValue is returned only when frontLeft or
     * frontRight is null, which the public four-argument constructor allows; for example,
     * (UNLOCKED, null) fails every test and falls through to the default.
     */
    public int getFrontLockTextOr(int defaultValue) {
        if (frontLeft == DoorLockState.LOCKED && frontRight == DoorLockState.LOCKED) {
            return DrawableRes.front_doors_locked;
        }

        if (frontLeft == DoorLockState.UNLOCKED && frontRight == DoorLockState.LOCKED) {
            return DrawableRes.front_left_door_unlocked;
        }

        if (frontLeft == DoorLockState.LOCKED && frontRight == DoorLockState.UNLOCKED) {
            return DrawableRes.front_right_door_unlocked;
        }

        return frontLeft == DoorLockState.UNLOCKED && frontRight == DoorLockState.UNLOCKED
                ? DrawableRes.front_doors_unlocked : defaultValue;
    }

    public int getRearLockedText() {
        return DrawableRes.rear_doors_locked;
    }

    public int getRearLockText() {
        return getRearLockTextOr(DrawableRes.rear_doors_locked);
    }


    /**
     * Applies the same four-case table as the front pair to rearLeft and rearRight.
     */
    public int getRearLockTextOr(int defaultValue) {
        if (rearLeft == DoorLockState.LOCKED && rearRight == DoorLockState.LOCKED) {
            return DrawableRes.rear_doors_locked;
        }

        if (rearLeft == DoorLockState.UNLOCKED && rearRight == DoorLockState.LOCKED) {
            return DrawableRes.rear_left_door_unlocked;
        }

        if (rearLeft == DoorLockState.LOCKED && rearRight == DoorLockState.UNLOCKED) {
            return DrawableRes.rear_right_door_unlocked;
        }

        return rearLeft == DoorLockState.UNLOCKED && rearRight == DoorLockState.UNLOCKED
                ? DrawableRes.rear_doors_unlocked : defaultValue;
    }

    /**
     * The driver and passenger values fill the front pair, and the left and right rear values fill
     * the rear pair. For example, getDriver() true and every other value false makes
     * getFrontLockText return front_left_door_unlocked.
     */
    public DoorLocks(DoorStatus doorStatus) {
        if (doorStatus == null) {
            DoorLockState locked = DoorLockState.LOCKED;
            frontLeft = locked;
            frontRight = locked;
            rearLeft = locked;
            rearRight = locked;
        } else {
            frontLeft = toLockState(doorStatus.getDriver());
            frontRight = toLockState(doorStatus.getPassenger());
            rearLeft = toLockState(doorStatus.getLeftRear());
            rearRight = toLockState(doorStatus.getRightRear());
        }
    }
}
