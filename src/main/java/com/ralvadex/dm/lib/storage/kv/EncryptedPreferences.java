/*
 * Stores each value in SharedPreferences as Gson JSON, encrypted with the supplied cipher, under a
 * hashed form of its key. Every typed write goes through writeValue and every typed read through
 * readValue. As a result, entries written to the same SharedPreferences under plain keys are not
 * seen by the getters. Writes use commit, so each put or remove returns only after the change is
 * saved to disk.
 */
package com.ralvadex.dm.lib.storage.kv;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.ralvadex.dm.lib.commons.sys.utils.security.KeyHasher;
import com.ralvadex.dm.lib.commons.sys.utils.security.ValueCipher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Set;

/**
 * An implementation of the preferences using GSON and value cipher to encrypt values
 */
@SuppressLint("ApplySharedPref")
public class EncryptedPreferences implements PreferenceStore {

    private final SharedPreferences preferences;
    private final ValueCipher cipher;
    private final Gson gson;

    public EncryptedPreferences(SharedPreferences preferences, ValueCipher cipher, Gson gson) {
        this.preferences = preferences;
        this.cipher = cipher;
        this.gson = configureGson(gson);
    }

    /**
     * Copies the caller's Gson settings and adds complex map key serialization. Maps whose keys
     * are objects are then written as key and value pairs instead of as key strings.
     */
    private Gson configureGson(Gson gson) {
        GsonBuilder gsonBuilder = gson.newBuilder();
        gsonBuilder.enableComplexMapKeySerialization();
        return gsonBuilder.create();
    }

    /**
     * Returns null when the hashed key is absent, and every getter treats that null as the signal
     * to return its default.
     */
    private String readValue(String key) {
        String value = preferences.getString(KeyHasher.hash(key), null);
        if (value == null) {
            return null;
        }
        return cipher.decrypt(value);
    }

    private void writeValue(String key, Object value, Type type) {
        // The order matters: the value becomes JSON first and is encrypted second, and readValue
        // plus the getters undo these steps in reverse, decrypting before parsing.
        preferences.edit().putString(KeyHasher.hash(key), cipher.encrypt(gson.toJson(value, type))).commit();
    }

    @Override
    public void putString(String key, String value) {
        Objects.requireNonNull(key);
        // A null value is stored as the JSON text null, so a later getString returns null rather
        // than the default.
        writeValue(key, value, String.class);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Objects.requireNonNull(key);

        final String value = readValue(key);
        return value != null ? gson.fromJson(value, Long.class) : defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Objects.requireNonNull(key);
        final String value = readValue(key);
        return value != null ? gson.fromJson(value, Boolean.class) : defaultValue;
    }

    @Override
    public void clear() {
        // Removes every entry in the underlying SharedPreferences, including entries not written
        // through this class.
        preferences.edit().clear().commit();
    }

    @Override
    public void putLong(String key, long value) {
        Objects.requireNonNull(key);
        writeValue(key, value, Long.class);
    }

    @Override
    public boolean contains(String key) {
        Objects.requireNonNull(key);
        // Hashes the key the same way writes do, so callers pass the plain key.
        return preferences.contains(KeyHasher.hash(key));
    }

    @Override
    public void putStringSet(String key, Set<String> values) {
        Objects.requireNonNull(key);
        writeValue(key, values, Set.class);
    }

    @Override
    public Set<String> getStringSet(String key) {
        Objects.requireNonNull(key);
        String value = readValue(key);
        // The value is parsed as a raw Set, so Gson picks its own set type. The elements still
        // come back as Strings, because they were stored as JSON strings.
        return value != null ? gson.fromJson(value, Set.class) : null;
    }

    @Override
    public void putObject(String key, Object value, Type type) {
        Objects.requireNonNull(key);
        writeValue(key, value, type);
    }

    @Override
    public void remove(String key) {
        Objects.requireNonNull(key);
        preferences.edit().remove(KeyHasher.hash(key)).commit();
    }

    @Override
    public String getString(String key, String defaultValue) {
        Objects.requireNonNull(key);
        String value = readValue(key);
        return value != null ? gson.fromJson(value, String.class) : defaultValue;
    }

    @Override
    public <T> T getObject(String key, Class<T> type) {
        Objects.requireNonNull(key);
        String value = readValue(key);
        return value != null ? gson.fromJson(value, type) : null;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Objects.requireNonNull(key);
        writeValue(key, value, Boolean.class);
    }

    @Override
    public boolean isActive() {
        return ActiveFlags.isActive(this);
    }

    @Override
    public void setActive() {
        ActiveFlags.setActive(this);
    }
}
