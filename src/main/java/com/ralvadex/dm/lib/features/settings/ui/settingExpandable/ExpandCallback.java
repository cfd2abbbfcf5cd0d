package com.ralvadex.dm.lib.features.settings.ui.settingExpandable;

/**
 * Told when the switch of a SettingExpandableLayout changes, which also expands or collapses it.
 */
public interface ExpandCallback {

    void onExpandChanged(SettingExpandableLayout layout, boolean isExpanded);

    /**
     * The layout reports its switch under this name.
     */
    default void onCheckedChanged(SettingExpandableLayout layout, boolean isChecked) {
        onExpandChanged(layout, isChecked);
    }
}
