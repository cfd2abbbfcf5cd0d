/*
 * Two-valued light state: blinking or ready.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

public enum LightStatus {
    BLINKING, READY
}
