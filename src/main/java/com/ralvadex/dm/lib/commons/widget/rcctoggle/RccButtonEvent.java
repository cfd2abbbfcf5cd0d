/*
 * Requests a RccButtonView sends to its listener after a completed drag.
 */
package com.ralvadex.dm.lib.commons.widget.rcctoggle;

public enum RccButtonEvent {
    REQUEST_ON,
    REQUEST_OFF
}
