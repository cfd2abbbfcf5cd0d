/*
 * Keeps one process-wide database holder built from the Application. init must run before close
 * has anything to close, and each init call replaces the held instance.
 */
package com.ralvadex.dm.lib.storage.database;

import android.annotation.SuppressLint;
import android.app.Application;

public class CacheManager {

    @SuppressLint("StaticFieldLeak")
    private static DatabaseHolder instance = null;

    public static void close() {
        if(instance != null) {
            instance.close();
        }
    }

    public static void init(Application application) {
        instance = new DatabaseHolder(application);
    }

}
