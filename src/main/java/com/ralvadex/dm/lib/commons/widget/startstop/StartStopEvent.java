/*
 * Requests StartStopButtonView sends its listener after a drag reaches the top.
 */
package com.ralvadex.dm.lib.commons.widget.startstop;

public enum StartStopEvent {
    REQUEST_START,
    REQUEST_STOP
}
