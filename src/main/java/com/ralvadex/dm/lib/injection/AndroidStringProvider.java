package com.ralvadex.dm.lib.injection;

import android.content.Context;
import android.content.res.Resources;

import com.ralvadex.dm.lib.u.h.a;

/**
 * Delegates to the given Context, so strings follow that context's current resources and locale.
 */
public class AndroidStringProvider implements StringProvider {

    private Context context;

    public AndroidStringProvider(@a Context context) {
        this.context = context;
    }

    @Override
    public String formatString(int id, Object... args) {
        // The args array is passed as varargs, so format placeholders take the elements in order.
        return context.getString(id, args);
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }
}
