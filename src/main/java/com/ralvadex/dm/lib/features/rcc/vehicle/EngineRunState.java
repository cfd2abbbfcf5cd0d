/*
 * Two-valued engine run state: started or stopped.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

public enum EngineRunState {
    STARTED, STOPPED
}
