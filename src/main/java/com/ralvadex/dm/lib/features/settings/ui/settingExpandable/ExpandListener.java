package com.ralvadex.dm.lib.features.settings.ui.settingExpandable;

/**
 * Told when a SettingExpandableLayout has expanded or collapsed.
 */
public interface ExpandListener {

    void onExpanded(SettingExpandableLayout layout);

    void onCollapsed(SettingExpandableLayout layout);
}
