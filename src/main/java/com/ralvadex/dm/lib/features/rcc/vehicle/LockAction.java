/*
 * Lock command in progress: none, locking or unlocking.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

public enum LockAction {
    NONE,
    LOCKING,
    UNLOCKING
}
