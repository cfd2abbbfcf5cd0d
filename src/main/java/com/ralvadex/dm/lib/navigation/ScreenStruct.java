/*
 * Pairs a screen key with a Bundle of that screen's arguments. The first constructor keeps the
 * caller's own Bundle object, and the other two start a fresh one, optionally with one
 * Serializable entry. The fields are final, but the Bundle stays mutable, so extras can be added
 * after construction.
 */
package com.ralvadex.dm.lib.navigation;

import android.os.Bundle;

import java.io.Serializable;

public class ScreenStruct {

    public final String screenKey;
    public final Bundle data;

    public ScreenStruct(String screenKey, Bundle data) {
        this.screenKey = screenKey;
        this.data = data;
    }

    public ScreenStruct(String screenKey) {
        this.screenKey = screenKey;
        this.data = new Bundle();
    }

    public ScreenStruct(String screenKey, String key, Serializable object) {
        this.screenKey = screenKey;
        this.data = new Bundle();
        this.data.putSerializable(key, object);
    }

    @Override
    public String toString() {
        return "ScreenStruct{" +
                "screenKey='" + screenKey + '\'' +
                ", data=" + data +
                '}';
    }
}
