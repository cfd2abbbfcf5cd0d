package com.ralvadex.dm.lib.injection;

import android.content.Context;

import com.melvitec.sdk.RemotoRx;
import com.melvitec.sdk.RemotoSdkRx;
import com.melvitec.sdk.RemotoSdkRxBuilder;
import com.melvitec.sdk.api.RemotoRetrofitBuilder;
import com.melvitec.sdk.api.converter.InstantConverter;
import com.melvitec.sdk.persistence.StorageFactory;
import com.melvitec.sdk.utils.Utils;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.network.EndpointCollector;
import com.ralvadex.dm.lib.commons.network.core.NetworkMarker;
import com.ralvadex.dm.lib.maintenancemode.api.MaintenanceModeApi;
import com.ralvadex.dm.lib.search.api.SearchApi;
import com.ralvadex.dm.lib.features.bachata.data.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.rcc.device.DeviceApi;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.features.rcc.device.DeviceServiceImpl;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.u.data.subscription.SubscriptionManager;
import com.ralvadex.dm.lib.u.data.subscription.SubscriptionManagerImpl;
import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import app.net.c0;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule extends BaseModule {

    /**
     * Certificate-related setup on both the HTTP client and the SDK keys off this flag, since it
     * is passed as the enable-SSL argument.
     */
    public static final boolean isLollipopMr1OrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1;

    /**
     * Both String bindings are named, so a String request must carry "end_point" or "api_key" to
     * pick the right provider.
     */
    public NetworkModule() {
        n.k.a endPointBinding = bind(String.class);
        endPointBinding.q("end_point");
        endPointBinding.o(EndPointProvider.class).b();
        n.k.a apiKeyBinding = bind(String.class);
        apiKeyBinding.q("api_key");
        apiKeyBinding.o(ApiKeyProvider.class).b();
        bind(Picasso.class).o(PicassoProvider.class).b();
        bind(EndpointCollector.class).o(NetworkClientProvider.class).b();
        bind(c0.class).o(RetrofitProvider.class).b();
        bind(NetworkMarker.class).o(NetworkServiceProvider.class).b();
        bind(DeviceApi.class).o(RccServiceProvider.class).b();
        bind(DeviceService.class).o(RccDataProvider.class).b();
        bind(SearchApi.class).o(ProfileServiceProvider.class).b();
        bind(RemotoSdkRx.class).o(RemotoSdkProvider.class).b();
        bind(SubscriptionManager.class).o(DataSourceProvider.class).b();
        bind(MaintenanceModeApi.class).o(RetrofitServiceProvider.class).b();
    }

    /**
     * Unlike createBuilder, this also registers the InstantConverter factory after Gson, so Gson
     * is consulted first for body conversion.
     */
    private static Retrofit.Builder createRxBuilder(final String baseUrl, final Gson gson, c0 httpClient) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
        builder.addConverterFactory(new InstantConverter.Factory());
        builder.g(httpClient);
        return builder;
    }

    private static Retrofit.Builder createBuilder(final String baseUrl, final Gson gson, c0 httpClient) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
        builder.g(httpClient);
        return builder;
    }

    static class EndPointProvider implements h.a.a<String> {

        XmlConfig xmlConfig;

        AppConfig appConfig;

        @Override
        public String get() {
            return xmlConfig.getServerUrl() + "/api/";
        }
    }

    /**
     * Storing the encoded key in AccessTokenHelper is a side effect of resolving the "api_key"
     * binding, so the helper is set only after something requests it.
     */
    static class ApiKeyProvider implements h.a.a<String> {

        XmlConfig config;

        @Override
        public String get() {
            AccessTokenHelper.setEncodedKey(Utils.encode(config.getApiKey()));

            return config.getApiKey();
        }
    }

    /**
     * Builds a derived client from the shared one via its builder, so Picasso downloads go through
     * the same client configuration.
     */
    static class PicassoProvider implements h.a.a<Picasso> {

        @com.ralvadex.dm.lib.u.h.a
        Context context;

        c0 clientBuilder;

        @Override
        public Picasso get() {
            Picasso.Builder builder = new Picasso.Builder(this.context);

            c0.a ab = clientBuilder.C();
            c0 client = ab.b();

            builder.downloader(new OkHttp3Downloader(client));
            return builder.build();
        }
    }

    static class NetworkClientProvider implements h.a.a<EndpointCollector> {

        String baseUrl;

        @Override
        public EndpointCollector get() {
            EndpointCollector collector = new EndpointCollector(baseUrl);
            collector.collectMarkedPaths(NetworkMarker.class);
            return collector;
        }
    }

    static class RetrofitProvider implements h.a.a<c0> {

        String endPoint;

        String apiKey;

        StorageFactory storageFactory;

        Gson gson;

        AppConfig appConfig;

        /**
         * Certificate pins are added only when the account is verified; otherwise the client has
         * no pins.
         */
        @Override
        public c0 get() {
            boolean userIsVerifiedCreator = AppConfigLookup.isAccountVerified(appConfig);

            // Logging is passed as false, and the SSL flag follows the platform version check.
            RemotoRetrofitBuilder retrofitBuilder = new RemotoRetrofitBuilder(endPoint, apiKey, storageFactory.getTokensStorage(), gson, isLollipopMr1OrLater, false);

            if (userIsVerifiedCreator) {
                retrofitBuilder.addCertificatePin("sha256/iWXMRrDl+B+b2LYKGZt4cRr/YGTq0vtfCMMq+c1EcSQ=");
                retrofitBuilder.addCertificatePin("sha256/yKefd/qPdpD4K4YjrHEXDgdeAv6lOD9KbhoZkj1gxKM=");
            }

            c0 client = retrofitBuilder.buildHttpClient();

            return client;
        }
    }

    static class NetworkServiceProvider implements h.a.a<NetworkMarker> {

        String baseUrl;

        c0 retrofit;

        Gson gson;

        @Override
        public NetworkMarker get() {
            return createBuilder(baseUrl, gson, retrofit)
                    .build()
                    .create(NetworkMarker.class);
        }
    }

    static class RccServiceProvider implements h.a.a<DeviceApi> {

        String baseUrl;

        c0 retrofit;

        Gson gson;

        @Override
        public DeviceApi get() {
            return createBuilder(baseUrl, gson, retrofit)
                    .build()
                    .create(DeviceApi.class);
        }
    }

    static class RccDataProvider implements h.a.a<DeviceService> {

        String baseUrl;

        c0 retrofit;

        Gson gson;

        @Override
        public DeviceService get() {
            final Retrofit rx = createRxBuilder(baseUrl, gson, retrofit)
                    .build();

            final DeviceApi api = rx.create(DeviceApi.class);

            return new DeviceServiceImpl(api);
        }
    }

    static class ProfileServiceProvider implements h.a.a<SearchApi> {

        String baseUrl;

        c0 retrofit;

        Gson gson;

        @Override
        public SearchApi get() {
            return createBuilder(baseUrl, gson, retrofit)
                    .build()
                    .create(SearchApi.class);
        }
    }

    public static class RemotoSdkProvider implements h.a.a<RemotoSdkRx> {

        @com.ralvadex.dm.lib.u.h.a
        Context context;

        String endPoint;

        String apiKey;

        StorageFactory storageFactory;

        AppConfig appConfig;

        /**
         * Configures the global RemotoRx instance and returns it, so every call reconfigures the
         * shared SDK.
         */
        @Override
        public RemotoSdkRx get() {
            boolean userIsVerifiedCreator = AppConfigLookup.isAccountVerified(appConfig);

            RemotoSdkRxBuilder builder = new RemotoSdkRxBuilder(context, endPoint, apiKey);
            builder.setEnableSSL(isLollipopMr1OrLater);
            builder.setWriteLogs(false);
            builder.setStorageFactory(storageFactory);

            // The pins must match those in RetrofitProvider, or the SDK and the HTTP client would
            // trust different certificates.
            if (userIsVerifiedCreator) {
                builder.addCertificatePin("sha256/iWXMRrDl+B+b2LYKGZt4cRr/YGTq0vtfCMMq+c1EcSQ=");
                builder.addCertificatePin("sha256/yKefd/qPdpD4K4YjrHEXDgdeAv6lOD9KbhoZkj1gxKM=");
            }

            RemotoRx.configure(builder);
            return RemotoRx.getSdk();
        }
    }

    public static class DataSourceProvider implements h.a.a<SubscriptionManager> {

        App settings;

        Gson gson;

        @Override
        public SubscriptionManager get() {
            return new SubscriptionManagerImpl(settings, gson);
        }
    }

    public static class RetrofitServiceProvider implements h.a.a<MaintenanceModeApi> {

        String baseUrl;

        Gson gson;

        /**
         * Uses a fresh client rather than the injected one, so these calls get none of its pins,
         * key or token handling.
         */
        @Override
        public MaintenanceModeApi get() {
            return createBuilder(baseUrl, gson, new c0())
                    .build()
                    .create(MaintenanceModeApi.class);
        }
    }
}
