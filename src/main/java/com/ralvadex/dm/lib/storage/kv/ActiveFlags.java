package com.ralvadex.dm.lib.storage.kv;

/**
 * Default handling of the "is_active" flag for PreferenceStore implementations
 */
public final class ActiveFlags {

    /**
     * Absent key reads as inactive; the flag can only be set to true here, never cleared except by
     * remove or clear.
     */
    public static boolean isActive(PreferenceStore store) {
        return store.contains("is_active") && store.getBoolean("is_active", false);
    }

    public static void setActive(PreferenceStore store) {
        store.putBoolean("is_active", true);
    }

}
