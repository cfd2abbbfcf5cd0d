/*
 * Sets PicassoProvider's Context and OkHttpClient fields from the given Toothpick scope; both must
 * be set before the provider's get is called.
 */
package com.ralvadex.dm.lib.vehicle.di.network;

import android.content.Context;

import okhttp3.OkHttpClient;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PicassoProviderInjector implements MemberInjector<PicassoModule.PicassoProvider> {
    @Override
    public void inject(PicassoModule.PicassoProvider obj, Scope container) {
        obj.context = container.getInstance(Context.class);
        obj.okHttpClient = container.getInstance(OkHttpClient.class);
    }
}
