/*
 * Display states that ViewModeResolver returns; every resolveMode branch ends in one of these
 * values.
 */
package com.ralvadex.dm.lib.roadassist.model;

public enum ViewMode {
    MAP,
    LIST,
    MAP_LIST,
    PROVE_OF_OWNERSHIP,
    MEMBERSHIP_EXPIRED,
    CONNECTING
}
