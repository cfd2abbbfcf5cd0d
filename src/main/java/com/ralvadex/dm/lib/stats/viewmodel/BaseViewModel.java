/*
 * Base for the stats view models, holding the Context they use to resolve strings and format
 * values.
 */
package com.ralvadex.dm.lib.stats.viewmodel;

import android.content.Context;

public class BaseViewModel {

    protected Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
