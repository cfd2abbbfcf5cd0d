/*
 * Button states; only ON and OFF accept drags, and the loading states spin.
 */
package com.ralvadex.dm.lib.commons.widget.rcctoggle;

public enum RccButtonState {
    NONE,
    ON,
    OFF,
    ON_LOADING,
    OFF_LOADING
}
