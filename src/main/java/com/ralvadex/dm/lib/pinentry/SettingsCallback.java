/*
 * A single notification method with no arguments and no result, requested by
 * LogoutPinEntryPresenterFactory.
 */
package com.ralvadex.dm.lib.pinentry;

public interface SettingsCallback {

    void onChanged();
}
