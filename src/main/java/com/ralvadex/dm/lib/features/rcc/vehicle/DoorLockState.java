/*
 * Two-valued lock state for one door, filled by DoorLocks and read by LockTextResolver.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

public enum DoorLockState {
    UNLOCKED,
    LOCKED
}
