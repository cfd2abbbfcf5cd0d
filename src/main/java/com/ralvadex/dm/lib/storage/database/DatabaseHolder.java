/*
 * Owns the cache database helper created for a context; close shuts the helper and drops the
 * reference to it.
 */
package com.ralvadex.dm.lib.storage.database;

import android.content.Context;

public class DatabaseHolder {

    private CacheDatabaseHelper helper = null;

    private Context context =  null;

    public DatabaseHolder(Context context) {
        this.context = context;
        helper = new CacheDatabaseHelper(this.context);
    }

    public void close() {
        helper.close();
        helper = null;
    }

}
