package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.repo.services.ServicesRepositoryRx;

import n.a;
import n.f_2;

/**
 * Builds the repository from the graph's services repository; both flags report false and d
 * returns the graph unchanged.
 */
public final class TimeSlotsRepositoryFactory implements a<TimeSlotsRepositoryImpl> {
  @Override public TimeSlotsRepositoryImpl b(f_2 graph) {
    d(graph);
    ServicesRepositoryRx servicesRepository = graph.a(ServicesRepositoryRx.class);
    return new TimeSlotsRepositoryImpl(
        servicesRepository);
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
