/*
 * Wraps SharedPreferences in the same store interface as the encrypted variant, but keeps keys as
 * given and values in their native types. Only putObject and getObject go through Gson, storing a
 * JSON string. Every other method maps straight to the matching SharedPreferences call. Writes use
 * apply, so the in-memory value changes at once while the disk write happens in the background.
 */
package com.ralvadex.dm.lib.storage.kv;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * An implementation of the preferences using GSON.
 */
public class PlainPreferences implements PreferenceStore {

    private final SharedPreferences preferences;
    private final Gson gson;

    public PlainPreferences(SharedPreferences delegate, Gson gson) {
        this.preferences = delegate;
        // Makes the same Gson adjustment as the encrypted store: a copy with complex map key
        // serialization enabled.
        GsonBuilder gsonBuilder = gson.newBuilder();
        gsonBuilder.enableComplexMapKeySerialization();
        this.gson = gsonBuilder.create();
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void putStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).apply();
    }

    @Override
    public Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return preferences.getStringSet(key, null);
    }

    @Override
    public void putObject(String key, Object value, Type type) {
        // Objects share the string key space, so putObject and putString under the same key
        // overwrite each other.
        preferences.edit().putString(key, gson.toJson(value, type)).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public <T> T getObject(String key, Class<T> type) {
        String value = preferences.getString(key, null);
        return value!= null ? gson.fromJson(value, type) : null;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isEmpty() {
        // Counts every entry in the file, including the is_active flag once setActive has run.
        return preferences.getAll().isEmpty();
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
