/*
 * Creates a ServicesRequestManagerImpl for Toothpick. It takes the services repository,
 * application repository, token provider and app config from the given scope and passes them to
 * the constructor in that order.
 */
package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotsViewModelFactory implements Factory<ServicesRequestManagerImpl> {
  @Override public ServicesRequestManagerImpl createInstance(Scope graph) {
    // The returned scope is the one passed in, so all four dependencies are resolved there.
    getTargetScope(graph);
    ServicesRepositoryRx servicesRepository = graph.getInstance(ServicesRepositoryRx.class);
    ApplicationRepositoryRx applicationRepository = graph.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = graph.getInstance(TokenProvider.class);
    AppConfig appConfig = graph.getInstance(AppConfig.class);
    return new ServicesRequestManagerImpl(
        servicesRepository,
        applicationRepository,
        tokenProvider,
        appConfig);
  }

  /**
   * Both annotation checks report false, leaving the manager unscoped.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope graph) {
    return graph;
  }
}
