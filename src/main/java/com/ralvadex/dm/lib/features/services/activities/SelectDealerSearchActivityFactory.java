/*
 * Builds SelectDealerSearchActivity for Toothpick. createInstance calls the no-arg constructor,
 * then fills the fields through SelectDealerSearchActivityInjector using the given scope, because
 * getTargetScope returns the container unchanged. Both annotation queries return false, so no
 * scope or singleton caching is declared.
 */
package com.ralvadex.dm.lib.features.services.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelectDealerSearchActivityFactory implements Factory<SelectDealerSearchActivity> {
  private MemberInjector<SelectDealerSearchActivity> membersInjector = new SelectDealerSearchActivityInjector();

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public SelectDealerSearchActivity createInstance(Scope container) {
    Scope child = getTargetScope(container);
    SelectDealerSearchActivity instance = new SelectDealerSearchActivity();
    membersInjector.inject(instance, child);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
