/*
 * Creates a TimeSlotsRepositoryImpl for Toothpick, backed by the ServicesRepositoryRx found in the
 * given scope.
 */
package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.repo.services.ServicesRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotsRepositoryFactory implements Factory<TimeSlotsRepositoryImpl> {
  @Override public TimeSlotsRepositoryImpl createInstance(Scope graph) {
    // getTargetScope returns the scope unchanged, so the service repository comes from this same
    // scope.
    getTargetScope(graph);
    ServicesRepositoryRx servicesRepository = graph.getInstance(ServicesRepositoryRx.class);
    return new TimeSlotsRepositoryImpl(
        servicesRepository);
  }

  /**
   * No scope or singleton annotation is reported, so each injection may receive a new repository
   * with its own empty cache.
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
