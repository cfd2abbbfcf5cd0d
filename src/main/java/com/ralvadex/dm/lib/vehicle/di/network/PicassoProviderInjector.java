package com.ralvadex.dm.lib.vehicle.di.network;

import android.content.Context;

import app.net.c0;

import n.e_2;
import n.f_2;

/**
 * Sets the context and http client that PicassoProvider.get uses, so it must run before get.
 */
public final class PicassoProviderInjector implements e_2<PicassoModule.PicassoProvider> {
    @Override
    public void a(PicassoModule.PicassoProvider obj, f_2 container) {
        obj.context = container.a(Context.class);
        obj.okHttpClient = container.a(c0.class);
    }
}
