/*
 * Maps a single door's DoorLockState to a DrawableRes id, with separate front and rear sets.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.DrawableRes;

public class LockTextResolver {
    public static int getDefaultLockText() {
        return DrawableRes.front_door_locked;
    }

    public static int getLockText(DoorLockState lockState) {
        return getLockTextOr(lockState, DrawableRes.front_door_locked);
    }

    /**
     * Only UNLOCKED gives the unlocked drawable; LOCKED and null both give defaultValue.
     */
    public static int getLockTextOr(DoorLockState lockState, int defaultValue) {
        return lockState == DoorLockState.UNLOCKED ? DrawableRes.front_door_unlocked : defaultValue;
    }

    /**
     * The rear default id is rear_door_default, which differs from the rear_door_locked fallback
     * that getRearLockText passes in.
     */
    public static int getRearDefaultLockText() {
        return DrawableRes.rear_door_default;
    }

    public static int getRearLockText(DoorLockState lockState) {
        return getRearLockTextOr(lockState, DrawableRes.rear_door_locked);
    }

    public static int getRearLockTextOr(DoorLockState lockState,
                                        int defaultValue) {
        return lockState == DoorLockState.UNLOCKED ? DrawableRes.rear_door_unlocked : defaultValue;
    }
}
