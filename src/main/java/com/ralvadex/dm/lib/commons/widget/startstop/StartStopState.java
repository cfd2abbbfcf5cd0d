/*
 * States of StartStopButtonView; START_ENGINE and STOP_ENGINE accept drags, and LOADING spins.
 */
package com.ralvadex.dm.lib.commons.widget.startstop;

public enum StartStopState {
    NONE, START_ENGINE, STOP_ENGINE, LOADING
}
