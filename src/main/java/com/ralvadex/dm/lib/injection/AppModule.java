/*
 * Registers the application-wide Toothpick bindings: the App under several types, Cicerone
 * navigation, analytics, configuration, two encrypted preference stores, a tokens StorageFactory,
 * map and geocoding hooks, and a Gson with custom adapters. The nested Provider classes build
 * these objects on demand. They read package-private fields that injectors such as
 * DataSourceProviderInjector set before get() is called. Two PreferenceStore bindings coexist, one
 * unnamed and one named APPLICATION_STORAGE, and each consumer picks one by asking with or without
 * that name. AppConfig loading, geocoding and map view creation log their failures with Timber and
 * yield null instead of throwing.
 */
package com.ralvadex.dm.lib.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.melvitec.sdk.api.converter.FeedItemConverter;
import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.persistence.StorageFactory;
import com.melvitec.sdk.repo.auth.TokensStorage;
import com.ralvadex.dm.lib.RawResources;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.network.PreferencesTokensStorage;
import com.ralvadex.dm.lib.commons.network.converters.GsonAdapters;
import com.ralvadex.dm.lib.commons.network.converters.InstantConverter;
import com.ralvadex.dm.lib.commons.sidebar.SidebarFeatureToggle;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoHelper;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoHelperFactory;
import com.ralvadex.dm.lib.commons.sys.utils.security.CipherEngine;
import com.ralvadex.dm.lib.commons.sys.utils.security.SecretKeyProvider;
import com.ralvadex.dm.lib.commons.sys.utils.security.ValueCipher;
import com.ralvadex.dm.lib.feed.model.ClickableNewsItem;
import com.ralvadex.dm.lib.feed.model.DealFeedItem;
import com.ralvadex.dm.lib.feed.model.NewsItem;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;
import com.ralvadex.dm.lib.history.filter2.LocalHistoryFilterStorage;
import com.ralvadex.dm.lib.features.dealers.model.DealerSearchItem;
import com.ralvadex.dm.lib.features.dealers.model.DealerSection;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehicles;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesFilledDeserializer;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsConfig;
import com.ralvadex.dm.lib.analytics.AnalyticsTrackersProvider;
import com.ralvadex.dm.lib.analytics.CompositeAnalyticsTracker;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.api.Builder;
import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.u.map.MapView;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.navigation.NavigationFactory;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.NotificationStorageImpl;
import com.ralvadex.dm.lib.preferences.AppPreferences;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.OnlineManager;
import com.ralvadex.dm.lib.preferences.PreferencesManager;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.u.t.i0.reactive.UriUtils;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatterImpl;
import com.ralvadex.dm.lib.storage.kv.EncryptedPreferences;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.threeten.bp.Instant;

import java.io.InputStream;
import java.lang.reflect.Constructor;

public class AppModule extends BaseModule {

    /**
     * Name of the second PreferenceStore binding, which PreferencesStorageProvider backs.
     * ServiceProviderInjector asks for this name to reach the app-prefs store instead of the
     * unnamed encrypted one.
     */
    public static final String APPLICATION_STORAGE = "ApplicationStorage";

    /**
     * One Cicerone holds both the router that is bound as Navigator and its NavigatorHolder, so
     * commands sent through that router reach whatever navigator is set on this holder. Field
     * initialisers run before the constructor body, so this object already exists when the
     * bindings below use it.
     */
    private final ru.terrakok.cicerone.Cicerone<Navigator> sessionHolder = ru.terrakok.cicerone.Cicerone.create(new Navigator());

    /**
     * Every binding is declared while the module is being built. b() and a() are protected, so a
     * subclass can override them to replace the ResourceProvider and AddressProvider bindings.
     */
    public AppModule(App app) {

        // The App is bound as a Context under the qualifier class's name. The injectors look it up
        // with that same name written as a string, so the two must stay identical.
        toothpick.config.Binding contextBinding = bind(Context.class);
        contextBinding.withName(com.ralvadex.dm.lib.u.h.a.class);
        contextBinding.toInstance(app);

        bind(Application.class)
            .toInstance(app);

        bind(App.class)
            .toInstance(app);

        bind(Navigator.class)
            .toInstance(sessionHolder.getRouter());

        bind(ru.terrakok.cicerone.NavigatorHolder.class)
            .toInstance(sessionHolder.getNavigatorHolder());

        bind(NavigationFactory.class)
            .singletonInScope();

        bind(AnalyticsConfig.class)
            .toInstance(new AnalyticsConfig());

        // Binding the class to itself with singletonInScope keeps one AnalyticsTrackersProvider
        // per scope.
        bind(AnalyticsTrackersProvider.class)
            .to(AnalyticsTrackersProvider.class)
            .singletonInScope();

        // ResourcesProvider supplies Analytics. Because the binding uses providesSingletonInScope,
        // the scope keeps the CompositeAnalyticsTracker it builds instead of building a new one
        // for each request.
        bind(Analytics.class)
            .toProvider(ResourcesProvider.class)
            .providesSingletonInScope();

        bind(SidebarFeatureToggle.class)
            .toInstance(new SidebarFeatureToggle());

        bind(UnitsConverter.class).singletonInScope();

        bind(DateTextFormatter.class)
            .to(DateTextFormatterImpl.class)
            .singletonInScope();

        // AppConfig is parsed from a raw resource. If reading or parsing fails, AppConfigProvider
        // returns null rather than an AppConfig.
        bind(AppConfig.class)
            .toProvider(AppConfigProvider.class)
            .providesSingletonInScope();

        bind(StringProvider.class)
            .to(AndroidStringProvider.class)
            .singletonInScope();

        // Unlike the bindings around it, this one has no singleton modifier, so it does not cache
        // the helper.
        bind(CryptoHelper.class)
            .toProvider(CryptoHelperProvider.class);

        bind(StorageFactory.class)
            .toProvider(StorageFactoryProvider.class)
            .providesSingletonInScope();

        // The unnamed PreferenceStore is the ENCRYPTED store made by PreferencesManager. Any
        // injection point that asks without a name, such as DataSourceProviderInjector, receives
        // this one.
        bind(PreferenceStore.class)
            .toProvider(EncryptedStorageProvider.class)
            .providesSingletonInScope();

        // The same type is bound again and told apart by APPLICATION_STORAGE. This store uses its
        // own SharedPreferences file, with a cipher chain built the same way.
        toothpick.config.Binding applicationStorageBinding = bind(PreferenceStore.class);
        applicationStorageBinding.withName(APPLICATION_STORAGE);
        applicationStorageBinding.toProvider(PreferencesStorageProvider.class).providesSingletonInScope();

        // AppPreferences2 sits on the unnamed store, while AppConfigStorage below sits on the
        // named one.
        bind(AppPreferences2.class)
            .toProvider(DataSourceProvider.class)
            .singletonInScope();

        bind(AppConfigStorage.class)
            .toProvider(ServiceProvider.class)
            .providesSingletonInScope();

        bind(OnlineManager.class)
            .to(OnlineManager.class)
            .singletonInScope();

        // b() binds ResourceProvider and a() binds AddressProvider. Both find their implementation
        // class by reflection only when it is used.
        b();

        a();

        // This is the shared Gson with all the custom adapters. Injectors that ask for Gson by
        // type receive it, whereas AppConfigProvider parses with a plain new Gson.
        bind(Gson.class)
            .toProvider(GsonProvider2.class)
            .providesSingletonInScope();

        bind(HistoryFilterStorage.class)
            .to(LocalHistoryFilterStorage.class)
            .singletonInScope();
    }

    protected void a() {
        bind(AddressProvider.class)
            .toProvider(GeocodingProvider.class)
            .providesSingletonInScope();
    }

    protected void b() {
        bind(ResourceProvider.class)
            .toProvider(MapViewProvider.class)
            .providesSingletonInScope();
    }

    /**
     * Has no fields to inject, so GsonProviderFactory builds it with the no-argument constructor
     * alone. Each get() assembles a fresh Gson; the providesSingletonInScope binding is what keeps
     * one per scope.
     */
    static class GsonProvider2 implements javax.inject.Provider<Gson> {

        public GsonProvider2() {}

        @Override
        public Gson get() {
            GsonBuilder builder = new GsonBuilder();

            GsonAdapters.registerAll(builder);
            builder.registerTypeAdapter(Instant.class, new InstantConverter());
            // Bitmaps are written as a Base64 JSON string through DisplayUtils2 and read back with
            // fromBase64. The serializer and the deserializer are registered separately for the
            // same type.
            builder.registerTypeAdapter(Bitmap.class, (JsonSerializer<Bitmap>) (src, typeOfSrc, context) -> new JsonPrimitive(DisplayUtils2.toBase64(src)));
            builder.registerTypeAdapter(Bitmap.class, (JsonDeserializer<Bitmap>) (json, typeOfT, context) -> DisplayUtils2.fromBase64(json.toString()));
            builder.registerTypeAdapter(FeedItem.class, new FeedItemConverter());
            builder.registerTypeAdapter(CachedVehicles.Filled.class, new CachedVehiclesFilledDeserializer());

            // The concrete search item type is chosen by the "searchType" field
            builder.registerTypeAdapter(CommonSearchItem.class, (JsonDeserializer<CommonSearchItem>) (json, typeOfT, context) -> {
                // getAsJsonObject sits outside the try, so a non-object element fails with Gson's
                // own exception and not with the JsonParseException below.
                JsonObject jsonObject = json.getAsJsonObject();
                Class c;

                try {
                    // A missing searchType gives null here, and a non-primitive one fails the
                    // cast. Both cases land in the catch, where they are logged and rethrown as
                    // JsonParseException.
                    JsonPrimitive primitive = (JsonPrimitive) jsonObject.get("searchType");

                    // Matching ignores case and is tried in the order NEWS, SPECIALOFFERS,
                    // EMPLOYEES; the first match wins.
                    if (primitive.getAsString().equalsIgnoreCase(DealerSection.NEWS.getValue())) {

                        // A news item is clickable only when videoUrl is present, is not JSON null
                        // and is a non-empty string. For example, "videoUrl": "" and "videoUrl":
                        // null both produce a NewsItem.
                        boolean withVideo = jsonObject.has("videoUrl") && !jsonObject.get("videoUrl").isJsonNull()
                            && !jsonObject.get("videoUrl").getAsString().isEmpty();

                        c = withVideo ? ClickableNewsItem.class : NewsItem.class;

                    } else if (primitive.getAsString().equalsIgnoreCase(DealerSection.SPECIALOFFERS.getValue())) {
                        c = DealFeedItem.class;

                    } else if (primitive.getAsString().equalsIgnoreCase(DealerSection.EMPLOYEES.getValue())) {
                        c = EmployeeSearchItem.class;

                    } else {
                        // Any other searchType value, including unknown ones, falls back to
                        // DealerSearchItem instead of failing.
                        c = DealerSearchItem.class;
                    }

                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    throw new JsonParseException(e.getMessage());
                }

                // The context deserializes the same element as the chosen concrete class, using
                // that class's own adapter.
                return context.deserialize(json, c);
            });

            return builder.create();
        }
    }

    /**
     * Wraps the APPLICATION_STORAGE store, set by ServiceProviderInjector, in a
     * NotificationStorageImpl. Each get() creates a new wrapper; the providesSingletonInScope
     * binding keeps one per scope.
     */
    public static class ServiceProvider implements javax.inject.Provider<AppConfigStorage>  {
        PreferenceStore storage;

        @Override
        public AppConfigStorage get() {
            return new NotificationStorageImpl(storage);
        }
    }

    /**
     * Builds AppPreferences on the unnamed encrypted PreferenceStore, which
     * DataSourceProviderInjector sets.
     */
    public static class DataSourceProvider implements javax.inject.Provider<AppPreferences2> {

        PreferenceStore storage;

        @Override
        public AppPreferences2 get() {
            return new AppPreferences(storage);
        }
    }

    /**
     * Backs the APPLICATION_STORAGE binding. PreferencesStorageProviderInjector sets the context,
     * gson and xmlConfig fields, and get() dereferences context and hands the other two to the
     * objects it builds.
     */
    public static class PreferencesStorageProvider implements javax.inject.Provider<PreferenceStore>  {
        @com.ralvadex.dm.lib.u.h.a
        Context context;

        Gson gson;

        XmlConfig xmlConfig;

        @Override
        public PreferenceStore get() {
            // The key provider, cipher engine and value cipher are chained from XmlConfig, built
            // the same way as in EncryptedStorageProvider.
            SecretKeyProvider keyProvider = new SecretKeyProvider(xmlConfig);
            CipherEngine cipherEngine = new CipherEngine(keyProvider);
            ValueCipher valueCipher = new ValueCipher(cipherEngine);

            // The file name comes from the package name: a package named x.y opens the private
            // SharedPreferences file "x.y-app-prefs".
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "-app-prefs", Context.MODE_PRIVATE);
            return new EncryptedPreferences(prefs, valueCipher, gson);
        }
    }

    /**
     * Backs the unnamed PreferenceStore binding. Unlike PreferencesStorageProvider, it leaves
     * choosing and opening the store to PreferencesManager.
     */
    public static class EncryptedStorageProvider implements javax.inject.Provider<PreferenceStore>  {
        @com.ralvadex.dm.lib.u.h.a
        Context context;

        Gson gson;

        XmlConfig xmlConfig;

        @Override public PreferenceStore get() {

            SecretKeyProvider keyProvider = new SecretKeyProvider(xmlConfig);
            CipherEngine cipherEngine = new CipherEngine(keyProvider);
            ValueCipher valueCipher = new ValueCipher(cipherEngine);

            PreferencesManager manager = new PreferencesManager(context, valueCipher, gson);
            // initPreferences runs on the manager before createPreferences asks it for the
            // ENCRYPTED store.
            manager.initPreferences();

            return manager.createPreferences(PreferenceStore.StorageMode.ENCRYPTED);
        }
    }

    /**
     * Each StorageFactory it returns creates its PreferencesTokensStorage on first use. Because
     * the binding is providesSingletonInScope, the scope holds a single factory and therefore a
     * single tokens storage over preferenceStore.
     */
    public static class StorageFactoryProvider implements javax.inject.Provider<StorageFactory>  {
        PreferenceStore preferenceStore;

        @Override
        public StorageFactory get() {
            return new StorageFactory() {
                @Override
                public TokensStorage getTokensStorage() {
                    // Created lazily on first request and reused afterwards
                    if (tokensStorage == null) {
                        tokensStorage = new PreferencesTokensStorage(preferenceStore);
                    }
                    return tokensStorage;
                }

                PreferencesTokensStorage tokensStorage;
            };
        }
    }

    /**
     * Holds no state; each get() returns whatever CryptoHelperFactory.create() yields.
     */
    static class CryptoHelperProvider implements javax.inject.Provider<CryptoHelper> {

        @Override
        public CryptoHelper get() {
            return CryptoHelperFactory.create();
        }
    }

    /**
     * Reads RawResources.appConfig as text and maps it onto AppConfig with a new default Gson, so
     * the custom adapters from GsonProvider2 do not apply to it.
     */
    static class AppConfigProvider implements javax.inject.Provider<AppConfig> {
        @com.ralvadex.dm.lib.u.h.a
        Context context;

        @Override public AppConfig get() {
            try {
                InputStream is = context.getResources().openRawResource(RawResources.appConfig);
                String raw = UriUtils.readAsString(is);

                return new Gson().fromJson(raw, AppConfig.class);

            } catch (Exception e) {
                timber.log.Timber.e(e);
            }

            // Any failure, from a missing resource to malformed JSON, has already been logged, and
            // it ends here as a null AppConfig instead of an exception.
            return null;
        }
    }

    /**
     * Builds the Analytics binding: a CompositeAnalyticsTracker made from the application's
     * Resources and the trackers that AnalyticsTrackersProvider.get() returns.
     */
    static class ResourcesProvider implements javax.inject.Provider<Analytics> {
        AnalyticsTrackersProvider configProvider;

        Application application;

        @Override
        public Analytics get() {
            return new CompositeAnalyticsTracker(application.getResources(), true, configProvider.get());
        }
    }

    /**
     * The builder class is named only as a string. If it is absent, Class.forName throws, the
     * error is logged and get() returns null.
     */
    static class GeocodingProvider implements javax.inject.Provider<AddressProvider> {
        @com.ralvadex.dm.lib.u.h.a
        Context context;

        XmlConfig xmlConfig;

        @Override
        public AddressProvider get() {
            try {
                // The geocoding implementation is looked up by reflection
                Class<?> c = Class.forName("com.ralvadex.mapbox.geocoding.MapboxGeocodingBuilder");
                // The class needs a public (Context, String) constructor and must implement
                // Builder. Otherwise the lookup or the cast fails and get() takes the same null
                // path.
                Constructor<?> constructor = c.getConstructor(Context.class, String.class);

                // The access token passed in comes from XmlConfig.
                Object instance = constructor.newInstance(context, xmlConfig.getAccessToken());

                return ((Builder) instance).build();

            } catch (Exception e) {
                timber.log.Timber.e(e);
            }

            return null;
        }
    }

    /**
     * Returns a ResourceProvider whose createMapView repeats the reflective lookup on every call
     * and builds a new MapView each time.
     */
    static class MapViewProvider implements javax.inject.Provider<ResourceProvider> {
        XmlConfig xmlConfig;

        @Override
        public ResourceProvider get() {
            return new ResourceProvider() {

                @Override public MapView createMapView() {

                    try {
                        // The map view implementation is looked up by reflection
                        Class<?> c = Class.forName("com.remoto.mapbox.MapboxViewBuilder");
                        // The class needs a public constructor that takes only the access token
                        // String. Any failure, including a failed cast to MapView, is logged and
                        // yields null.
                        Constructor<?> constructor = c.getConstructor(String.class);

                        Object instance = constructor.newInstance(xmlConfig.getAccessToken());

                        return (MapView) instance;

                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    }

                    return null;
                }
            };
        }
    }
}
