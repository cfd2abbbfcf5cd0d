package com.ralvadex.dm.lib.modules.settings.vehicle;

import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

/**
 * Binding adapters of the vehicle settings layouts: an expandable setting row reports its switch
 * to a listener, and its switch shows the bound state.
 */
public final class SettingsBindingAdapters {

    private SettingsBindingAdapters() {
    }

    public static void setExpandListener(SettingExpandableLayout layout, ExpandCallback listener) {
        layout.setCheckedListener(listener);
    }

    /**
     * Shows the bound value without reporting it back to the listener, so binding does not loop.
     */
    public static void setSettingEnabled(SettingExpandableLayout layout, boolean enabled) {
        layout.setToggleChecked(enabled, false);
    }
}
