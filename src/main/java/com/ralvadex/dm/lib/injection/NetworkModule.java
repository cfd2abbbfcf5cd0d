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
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.rcc.device.DeviceApi;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.features.rcc.device.DeviceServiceImpl;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.remoteconfig.SubscriptionManager;
import com.ralvadex.dm.lib.remoteconfig.FirebaseRemoteConfigProvider;
import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;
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
        toothpick.config.Binding endPointBinding = bind(String.class);
        endPointBinding.withName("end_point");
        endPointBinding.toProvider(EndPointProvider.class).providesSingletonInScope();
        toothpick.config.Binding apiKeyBinding = bind(String.class);
        apiKeyBinding.withName("api_key");
        apiKeyBinding.toProvider(ApiKeyProvider.class).providesSingletonInScope();
        bind(Picasso.class).toProvider(PicassoProvider.class).providesSingletonInScope();
        bind(EndpointCollector.class).toProvider(NetworkClientProvider.class).providesSingletonInScope();
        bind(OkHttpClient.class).toProvider(RetrofitProvider.class).providesSingletonInScope();
        bind(NetworkMarker.class).toProvider(NetworkServiceProvider.class).providesSingletonInScope();
        bind(DeviceApi.class).toProvider(RccServiceProvider.class).providesSingletonInScope();
        bind(DeviceService.class).toProvider(RccDataProvider.class).providesSingletonInScope();
        bind(SearchApi.class).toProvider(ProfileServiceProvider.class).providesSingletonInScope();
        bind(RemotoSdkRx.class).toProvider(RemotoSdkProvider.class).providesSingletonInScope();
        bind(SubscriptionManager.class).toProvider(DataSourceProvider.class).providesSingletonInScope();
        bind(MaintenanceModeApi.class).toProvider(RetrofitServiceProvider.class).providesSingletonInScope();
    }

    /**
     * Unlike createBuilder, this also registers the InstantConverter factory after Gson, so Gson
     * is consulted first for body conversion.
     */
    private static Retrofit.Builder createRxBuilder(final String baseUrl, final Gson gson, OkHttpClient httpClient) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(new InstantConverter.Factory());
        builder.client(httpClient);
        return builder;
    }

    private static Retrofit.Builder createBuilder(final String baseUrl, final Gson gson, OkHttpClient httpClient) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(httpClient);
        return builder;
    }

    static class EndPointProvider implements javax.inject.Provider<String> {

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
    static class ApiKeyProvider implements javax.inject.Provider<String> {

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
    static class PicassoProvider implements javax.inject.Provider<Picasso> {

        @com.ralvadex.dm.lib.u.h.a
        Context context;

        OkHttpClient clientBuilder;

        @Override
        public Picasso get() {
            Picasso.Builder builder = new Picasso.Builder(this.context);

            OkHttpClient.Builder ab = clientBuilder.newBuilder();
            OkHttpClient client = ab.build();

            builder.downloader(new OkHttp3Downloader(client));
            return builder.build();
        }
    }

    static class NetworkClientProvider implements javax.inject.Provider<EndpointCollector> {

        String baseUrl;

        @Override
        public EndpointCollector get() {
            EndpointCollector collector = new EndpointCollector(baseUrl);
            collector.collectMarkedPaths(NetworkMarker.class);
            return collector;
        }
    }

    static class RetrofitProvider implements javax.inject.Provider<OkHttpClient> {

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
        public OkHttpClient get() {
            boolean userIsVerifiedCreator = AppConfigLookup.isAccountVerified(appConfig);

            // Logging is passed as false, and the SSL flag follows the platform version check.
            RemotoRetrofitBuilder retrofitBuilder = new RemotoRetrofitBuilder(endPoint, apiKey, storageFactory.getTokensStorage(), gson, isLollipopMr1OrLater, false);

            if (userIsVerifiedCreator) {
                retrofitBuilder.addCertificatePin("sha256/iWXMRrDl+B+b2LYKGZt4cRr/YGTq0vtfCMMq+c1EcSQ=");
                retrofitBuilder.addCertificatePin("sha256/yKefd/qPdpD4K4YjrHEXDgdeAv6lOD9KbhoZkj1gxKM=");
            }

            OkHttpClient client = retrofitBuilder.buildHttpClient();

            return client;
        }
    }

    static class NetworkServiceProvider implements javax.inject.Provider<NetworkMarker> {

        String baseUrl;

        OkHttpClient retrofit;

        Gson gson;

        @Override
        public NetworkMarker get() {
            return createBuilder(baseUrl, gson, retrofit)
                    .build()
                    .create(NetworkMarker.class);
        }
    }

    static class RccServiceProvider implements javax.inject.Provider<DeviceApi> {

        String baseUrl;

        OkHttpClient retrofit;

        Gson gson;

        @Override
        public DeviceApi get() {
            return createBuilder(baseUrl, gson, retrofit)
                    .build()
                    .create(DeviceApi.class);
        }
    }

    static class RccDataProvider implements javax.inject.Provider<DeviceService> {

        String baseUrl;

        OkHttpClient retrofit;

        Gson gson;

        @Override
        public DeviceService get() {
            final Retrofit rx = createRxBuilder(baseUrl, gson, retrofit)
                    .build();

            final DeviceApi api = rx.create(DeviceApi.class);

            return new DeviceServiceImpl(api);
        }
    }

    static class ProfileServiceProvider implements javax.inject.Provider<SearchApi> {

        String baseUrl;

        OkHttpClient retrofit;

        Gson gson;

        @Override
        public SearchApi get() {
            return createBuilder(baseUrl, gson, retrofit)
                    .build()
                    .create(SearchApi.class);
        }
    }

    public static class RemotoSdkProvider implements javax.inject.Provider<RemotoSdkRx> {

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

    public static class DataSourceProvider implements javax.inject.Provider<SubscriptionManager> {

        App settings;

        Gson gson;

        @Override
        public SubscriptionManager get() {
            return new FirebaseRemoteConfigProvider(settings, gson);
        }
    }

    public static class RetrofitServiceProvider implements javax.inject.Provider<MaintenanceModeApi> {

        String baseUrl;

        Gson gson;

        /**
         * Uses a fresh client rather than the injected one, so these calls get none of its pins,
         * key or token handling.
         */
        @Override
        public MaintenanceModeApi get() {
            return createBuilder(baseUrl, gson, new OkHttpClient())
                    .build()
                    .create(MaintenanceModeApi.class);
        }
    }
}
