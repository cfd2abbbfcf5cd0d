/*
 * Builds a SearchItemsListActivity for Toothpick. createInstance calls the no-argument constructor
 * and then runs SearchItemsListActivityInjector on the result, using the scope passed in.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchItemsListActivityFactory implements Factory<SearchItemsListActivity> {
  @Override
  public SearchItemsListActivity createInstance(Scope container) {
    container = getTargetScope(container);
    SearchItemsListActivity instance = new SearchItemsListActivity();
    // Nothing is cached, so every call returns a new activity. The false scope and singleton flags
    // leave the factory tied to no particular scope.
    injector.inject(instance, container);
    return instance;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  private MemberInjector<SearchItemsListActivity> injector = new SearchItemsListActivityInjector();
}
