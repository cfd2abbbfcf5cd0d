/*
 * Engine command in progress: none, starting or stopping.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

public enum EngineAction {
    NONE,
    STARTING,
    STOPPING
}
