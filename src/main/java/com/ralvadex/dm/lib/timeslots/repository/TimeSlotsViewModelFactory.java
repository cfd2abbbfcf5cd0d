package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import n.a;
import n.f_2;

/**
 * Builds the request manager from four graph entries: services and application repositories, token
 * provider and app config.
 */
public final class TimeSlotsViewModelFactory implements a<ServicesRequestManagerImpl> {
  /**
   * All four dependencies are fetched from the same graph before construction; both flags report
   * false.
   */
  @Override public ServicesRequestManagerImpl b(f_2 graph) {
    d(graph);
    ServicesRepositoryRx servicesRepository = graph.a(ServicesRepositoryRx.class);
    ApplicationRepositoryRx applicationRepository = graph.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = graph.a(TokenProvider.class);
    AppConfig appConfig = graph.a(AppConfig.class);
    return new ServicesRequestManagerImpl(
        servicesRepository,
        applicationRepository,
        tokenProvider,
        appConfig);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 graph) {
    return graph;
  }
}
