/*
 * Contract for items whose checked and visible flags can each be set and read.
 */
package com.ralvadex.dm.lib.requests.model;

public interface Toggleable {
    void setChecked(boolean checked);

    boolean isChecked();

    void setVisible(boolean visible);

    boolean isVisible();
}
