/*
 * Declares the key-value operations that both preference stores provide. It also holds a storage
 * mode choice and aliased write methods that delegate to the primary ones.
 */
package com.ralvadex.dm.lib.storage.kv;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Set;

/**
 * Shared preference store
 */
public interface PreferenceStore {

    /**
     * Each mode carries a lowercase type text used as its lookup key.
     */
    enum StorageMode {
        SIMPLE("simple"), ENCRYPTED("encrypted");

        private static final HashMap<String, StorageMode> mapping;
        public final String type;

        static {
            // The map is built once, when the enum loads, keyed by each constant's type; for
            // example "encrypted" maps to ENCRYPTED.
            mapping = new HashMap<>();
            for (StorageMode e : values()) {
                mapping.put(e.type, e);
            }
        }

        StorageMode(String type) {
            this.type = type;
        }
    }

    void putString(String key, String value);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    void clear();

    void putLong(String key, long value);

    boolean contains(String key);

    void putStringSet(String key, Set<String> values);

    /**
     * PlainPreferences and EncryptedPreferences both return null when the key is absent.
     */
    Set<String> getStringSet(String key);

    /**
     * In PlainPreferences and EncryptedPreferences this is true only after setActive has stored
     * the is_active flag as true.
     */
    boolean isActive();

    void putObject(String key, Object value, Type type);

    void setActive();

    void remove(String key);

    String getString(String key, String defaultValue);

    <T> T getObject(String key, Class<T> type);

    void putBoolean(String key, boolean value);

    // The same writes under the names the app preferences call.

    default void putString2(String key, String value) {
        // Each alias forwards its arguments unchanged, so behaviour such as commit versus apply
        // follows the implementing store.
        putString(key, value);
    }

    default void putBoolean2(String key, boolean value) {
        putBoolean(key, value);
    }

    default void putStringSet2(String key, Set<String> values) {
        putStringSet(key, values);
    }

    default void putLong2(String key, long value) {
        putLong(key, value);
    }

    default void remove2(String key) {
        remove(key);
    }
}
