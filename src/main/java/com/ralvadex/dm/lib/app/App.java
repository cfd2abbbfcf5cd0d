/*
 * Starts and wires up the application process. Toothpick is set to use generated registries, older
 * devices get a TLS provider update, and the main process then builds the dependency scope,
 * injects this object's fields, starts a session, sets the Picasso singleton, installs an RxJava
 * error handler and relays screen-off broadcasts locally. Other processes open a scope with only
 * the session module, so that XmlConfig can be read. Both paths end by activating Yandex Metrica
 * with the key from XmlConfig. The static accessors return null or fail until onCreate has set
 * instance.
 */
package com.ralvadex.dm.lib.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melvitec.sdk.RemotoSdkRx;
import com.ralvadex.dm.lib.DependencyFactoryRegistry;
import com.ralvadex.dm.lib.LibFactoryRegistry;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.inject.ServiceFactory;
import com.ralvadex.dm.lib.injection.NetworkModule;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.preferences.OnlineManager;
import com.ralvadex.dm.lib.storage.database.CacheManager;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.network.core.NetworkMarker;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationManager;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.squareup.picasso.Picasso;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import timber.log.Timber;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.configuration.Configuration;
import toothpick.registries.FactoryRegistryLocator;
import toothpick.registries.MemberInjectorRegistryLocator;

public class App extends Application {
  ///////////////////////////////////////////////////////////////////////////
  // Variables
  ///////////////////////////////////////////////////////////////////////////
  private static App instance;
  /**
   * The app-level scope, opened with this object as its name in both process branches of onCreate.
   */
  private Scope injector;

  private ServiceFactory modulesProvider;
  /**
   * These fields are package-private so ApplicationMembersInjector can assign them. Only the
   * main-process branch injects them, so in other processes every one stays null except xmlConfig.
   */
  AppStartTracker sessionManager;
  PushNotificationManager notificationManager;
  UserSessionManager preferencesStore;
  Picasso picasso;
  DeviceService remoteApi;
  OnlineManager metricsTracker;
  protected Analytics analytics;
  AppPreferences2 configStore;
  XmlConfig xmlConfig;
  /**
   * Created on the first getProxy call and reused after that.
   */
  private HttpProxyCacheServer proxy;

  ///////////////////////////////////////////////////////////////////////////
  // Private Methods
  ///////////////////////////////////////////////////////////////////////////
  private String getCurrentProcessName() {
    // Scans the running processes for this pid and returns that process's name, or null when none
    // matches. A null makes isMainProcess return false.
    int pid = android.os.Process.myPid();
    String processName = "";
    ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
      if (process.pid == pid) {
        processName = process.processName;
        return processName;
      }
    }
    return null;
  }

  private HttpProxyCacheServer createProxy() {
    return new HttpProxyCacheServer(this);
  }

  private void setupRxErrorHandler() {
    // Calling setErrorHandler replaces any RxJava global error handler set earlier, so this
    // handler decides the fate of every error that has no subscriber to receive it.
    RxJavaPlugins.setErrorHandler(e -> {
      if (e instanceof UndeliverableException) {
        // An error that could not be delivered arrives wrapped, so it is unwrapped here and sorted
        // by its real cause.
        e = e.getCause();
      }
      // IO and interruption errors are dropped without any logging.
      if (e instanceof IOException) {
        return;
      }
      if (e instanceof InterruptedException) {
        return;
      }
      // NullPointerException, IllegalArgumentException and IllegalStateException go to the
      // thread's uncaught-exception handler, as if thrown directly.
      if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
        Thread.currentThread()
            .getUncaughtExceptionHandler()
            .uncaughtException(Thread.currentThread(), e);
      } else if (e instanceof IllegalStateException) {
        Thread.currentThread()
            .getUncaughtExceptionHandler()
            .uncaughtException(Thread.currentThread(), e);
      } else {
        // All other errors are only logged. initLogging's tree discards every message, so this
        // warning has no output unless a subclass plants another tree.
        Timber.w(e, "Undeliverable exception received, not sure what to do.");
      }
    });
  }

  ///////////////////////////////////////////////////////////////////////////
  // Public Methods
  ///////////////////////////////////////////////////////////////////////////

  public static App getApp() {
    return instance;
  }

  public static HttpProxyCacheServer getProxy() {
    App app = getApp();
    HttpProxyCacheServer proxy = app.proxy;
    // The first call builds the proxy with this application as its context and caches it in the
    // field. Later calls return the same object.
    return proxy == null ? (app.proxy = app.createProxy()) : proxy;
  }

  public static Context getStaticContext() {
    return instance;
  }

  /**
   * Subclasses can override this to supply their own module source. onCreate calls it once, before
   * choosing a process branch.
   */
  protected ServiceFactory createModulesProvider() {
    return new ServiceFactory();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Public Methods
  ///////////////////////////////////////////////////////////////////////////
  protected void initLogging() {
    // The planted tree ignores every message, so Timber calls in this class print nothing unless a
    // subclass overrides this method.
    Timber.plant(new Timber.Tree() {
      @Override
      protected void log(int priority, String tag, String message, Throwable t) {
        // NOP
      }
    });
  }

  public Analytics getAnalytics() {
    return analytics;
  }

  public NetworkMarker getApi() {
    // Toothpick.openScope with the same name returns the already open scope, so this resolves from
    // the modules that onCreate installed.
    return Toothpick.openScope(this).getInstance(NetworkMarker.class);
  }

  public DeviceService getApiRemoto() {
    return remoteApi;
  }

  public Gson getGson() {
    return Toothpick.openScope(this).getInstance(Gson.class);
  }

  public ServiceFactory getModulesProvider() {
    return modulesProvider;
  }

  public AppStatusStore getTechSupportStore() {
    return Toothpick.openScope(this).getInstance(AppStatusStore.class);
  }

  public void initializeSSLContext(Context mContext) {
    // This block runs only when NetworkModule reports the device is older than Lollipop MR1.
    if (!NetworkModule.isLollipopMr1OrLater) {
      try {
        SSLContext.getInstance("TLSv1.2");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }

      try {
        // Asks Google Play services to update the security provider. Failures are only printed, so
        // startup goes on.
        ProviderInstaller.installIfNeeded(mContext.getApplicationContext());
      } catch (GooglePlayServicesRepairableException e) {
        e.printStackTrace();
      } catch (GooglePlayServicesNotAvailableException e) {
        e.printStackTrace();
      }
    }
  }

  public boolean isMainProcess() {
    // The main process's name equals the package name. Secondary processes have their own names,
    // so this returns false for them.
    return getPackageName().equals(getCurrentProcessName());
  }

  @Override
  @SuppressLint("PrivateApi")
  public void onCreate() {
    super.onCreate();
    // Initializes the time-zone data for the ThreeTen backport before any code uses it.
    AndroidThreeTen.init(this);
    // Toothpick finds the generated factories and member injectors only through these registries,
    // so they go in before any scope opens; with reflection on they would never be asked.
    Toothpick.setConfiguration(Configuration.forProduction().disableReflection());
    FactoryRegistryLocator.setRootRegistry(new DependencyFactoryRegistry());
    MemberInjectorRegistryLocator.setRootRegistry(new LibFactoryRegistry());
    initializeSSLContext(this);
    // Other code reaches this object through the static accessors from this point on.
    instance = this;

    // Created before the branch, because both branches install modules from it.
    modulesProvider = createModulesProvider();

    if (isMainProcess()) { // Run the full init syncs only in the main process
      // The cache is initialized before the onPreInit hook, so a subclass may use it there.
      CacheManager.init(this);
      onPreInit();
      initLogging();
      
      injector = Toothpick.openScope(this);
      // The first group of modules must be installed before RemotoSdkRx can be resolved, and the
      // repository module needs that RemotoSdkRx, so it is installed in a second step.
      injector.installModules(
          modulesProvider.profileModule(this),
          modulesProvider.sessionModule(this),
          modulesProvider.dataModule(),
          modulesProvider.wishlistPresenter()
      );

      RemotoSdkRx remoto = injector.getInstance(RemotoSdkRx.class);

      injector.installModules(modulesProvider.repositoryModule(remoto));
      // Fills the package-private fields from the scope. This has to come before startSession and
      // the Picasso call, which read sessionManager and picasso.
      Toothpick.inject(this, injector);

      startSession();
      // Picasso accepts a singleton instance only once per process, and only before its default
      // instance is created.
      Picasso.setSingletonInstance(picasso);

      setupRxErrorHandler();
      // Declare broadcast if device screen is turned off
      final IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_SCREEN_ON);
      intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

      BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
          // Only screen-off events are passed on, as a local broadcast to listeners inside the
          // app. Screen-on events are received but do nothing.
          if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
            Intent screenOffIntent = new Intent();
            screenOffIntent.setAction(Intent.ACTION_SCREEN_OFF);
            LocalBroadcastManager.getInstance(context).sendBroadcast(screenOffIntent);
          }
        }
      };
      registerReceiver(mReceiver, intentFilter);
    } else {
      injector = Toothpick.openScope(this);
      injector.installModules(modulesProvider.sessionModule(this));
      // In secondary processes this is the only injected value. It is read so the Metrica block
      // below has a key.
      xmlConfig = injector.getInstance(XmlConfig.class);
    }

    // Runs in every process. Catching Throwable means any failure here is logged and does not stop
    // startup, including a missing config.
    try {
      YandexMetricaConfig build =
          YandexMetricaConfig.newConfigBuilder(xmlConfig.getMetricaApiKey()).build();
      YandexMetrica.activate(getApplicationContext(), build);
      YandexMetrica.enableActivityAutoTracking(this);
    } catch (Throwable e) {
      Timber.e(e);
    }
  }

  @Override
  public void onTerminate() {
    // Android calls onTerminate only in emulated process environments, not on production devices.
    // notificationManager is null outside the main process, hence the check.
    CacheManager.close();
    if (notificationManager != null) {
      notificationManager.cancelAll();
    }

    super.onTerminate();
  }

  public void setBG(boolean state) {
    // sessionManager is injected only in the main process.
    sessionManager.setInForeground(state);
  }

  public void startSession() {
    sessionManager.resetExitTime();
  }

  /**
   * A hook for subclasses. It runs in the main process after CacheManager.init and before logging
   * setup and scope creation.
   */
  protected void onPreInit() {
    // empty body.
  }
}
