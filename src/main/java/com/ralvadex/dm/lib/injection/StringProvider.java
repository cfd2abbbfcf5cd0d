package com.ralvadex.dm.lib.injection;

import android.content.res.Resources;

/**
 * Resolves string resources by id, with optional format arguments.
 */
public interface StringProvider {
    public String formatString(int id, Object... args);
    public String getString(int id);
    public Resources getResources();
}
