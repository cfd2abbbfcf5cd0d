/*
 * Serializable holder for one boolean, used as the item type of ShimmerAdapter to switch its
 * placeholder animation on or off.
 */
package com.ralvadex.dm.lib.servicehistory.filter;

import java.io.Serializable;

public class ShowOnlyFlag implements Serializable {

    private boolean enabled = false;

    public ShowOnlyFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
