package com.ralvadex.dm.lib.injection;

import android.content.Context;

/**
 * Injects the qualified Context and the i.c0 binding into PicassoProvider.
 */
public final class ContextServiceInjector
    implements n.e_2<ApplicationModule.PicassoProvider> {


    @Override public void a(ApplicationModule.PicassoProvider instance, n.f_2 container) {
        instance.context = container.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
        instance.clientBuilder = container.a(i.c0.class);
    }
}
