package com.ralvadex.dm.lib.app.inject.modules;

import com.ralvadex.dm.lib.app.App;

/**
 * The application module that ServiceFactory.profileModule hands to App, which installs it in the
 * root scope. Its bindings (Context, Application, App, the router, analytics, AppConfig, the
 * preference stores, Gson, ...) are those of injection.AppModule, whose constructor takes the same
 * App.
 */
public class AppModule extends com.ralvadex.dm.lib.injection.AppModule {

  public AppModule(App app) {
    super(app);
  }
}
