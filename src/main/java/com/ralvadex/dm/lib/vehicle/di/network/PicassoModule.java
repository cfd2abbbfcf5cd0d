/*
 * Activity-level module that binds VehicleHealthManager and HealthNavigator as single instances in
 * the activity scope. Its nested PicassoProvider gets a Context and an OkHttpClient from
 * PicassoProviderInjector. It builds a Picasso whose downloader uses a copy of that client without
 * its application interceptors.
 */
package com.ralvadex.dm.lib.vehicle.di.network;

import android.content.Context;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;
import com.ralvadex.dm.lib.health.ui.HealthNavigator;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public class PicassoModule extends ActivityModule {
    public PicassoModule(BaseActivity activity) {
        super(activity);

        bind(VehicleHealthManager.class).singletonInScope();
        bind(HealthNavigator.class).singletonInScope();
    }

    static class PicassoProvider implements javax.inject.Provider<Picasso> {
        Context context;
        OkHttpClient okHttpClient;

        /**
         * Each call builds a new Picasso. newBuilder starts from the shared client's settings and
         * shares its connection pool and dispatcher, and it leaves the shared client unchanged.
         */
        @Override public Picasso get() {
            // Picasso gets its own copy of the shared http client
            OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();

            // drop the interceptors inherited from the shared client
            clientBuilder.interceptors().clear();

            // Only the builder's application interceptor list was cleared above; network
            // interceptors stay, and the shared client keeps its own interceptors.
            final Picasso.Builder picassoBuilder = new Picasso.Builder(context);

            final OkHttpClient httpClient = clientBuilder.build();
            picassoBuilder.downloader(new OkHttp3Downloader(httpClient));

            final Picasso picassoClient = picassoBuilder.build();
            return picassoClient;
        }
    }
}
