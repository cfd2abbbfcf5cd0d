/*
 * Builds ServiceHistoryActivity for Toothpick. createInstance calls the no-arg constructor, then
 * fills the fields through ServiceHistoryActivityInjector using the given scope, because
 * getTargetScope returns the container unchanged. Both annotation queries return false, so no
 * scope or singleton caching is declared.
 */
package com.ralvadex.dm.lib.features.servicehistory.presentation.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceHistoryActivityFactory implements Factory<ServiceHistoryActivity> {
  private MemberInjector<ServiceHistoryActivity> membersInjector = new ServiceHistoryActivityInjector();

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public ServiceHistoryActivity createInstance(Scope container) {
    Scope child = getTargetScope(container);
    ServiceHistoryActivity instance = new ServiceHistoryActivity();
    membersInjector.inject(instance, child);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
