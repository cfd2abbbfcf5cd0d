package com.ralvadex.dm.lib.commons.sidebar;

/**
 * Whether the sidebar header offers to add a vehicle when the user has none; when off, the header
 * keeps its space but stays blank.
 */
public class SidebarFeatureToggle {
    public boolean isEnabled() {
        return true;
    }
}
