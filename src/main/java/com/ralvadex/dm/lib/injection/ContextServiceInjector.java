/*
 * Gives the NetworkModule.PicassoProvider the App Context, looked up by its qualifier name, and
 * puts the scope's OkHttpClient into its clientBuilder field.
 */
package com.ralvadex.dm.lib.injection;

import android.content.Context;

public final class ContextServiceInjector
    implements toothpick.MemberInjector<NetworkModule.PicassoProvider> {


    @Override public void inject(NetworkModule.PicassoProvider instance, toothpick.Scope container) {
        instance.context = container.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
        instance.clientBuilder = container.getInstance(okhttp3.OkHttpClient.class);
    }
}
