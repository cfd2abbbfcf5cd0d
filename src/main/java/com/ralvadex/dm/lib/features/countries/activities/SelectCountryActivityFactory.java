/*
 * Toothpick factory that builds a SelectCountryActivity with its no-argument constructor and fills
 * its fields through SelectCountryActivityMembersInjector from the given scope.
 */
package com.ralvadex.dm.lib.features.countries.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelectCountryActivityFactory implements Factory<SelectCountryActivity> {
  private MemberInjector<SelectCountryActivity> membersInjector = new SelectCountryActivityMembersInjector();
  @Override
  public SelectCountryActivity createInstance(Scope container) {
    // getTargetScope returns the passed scope unchanged, so its result is not kept and injection
    // uses container directly.
    getTargetScope(container);
    SelectCountryActivity instance = new SelectCountryActivity();
    membersInjector.inject(instance, container);
    return instance;
  }

  /**
   * Both annotation checks return false, so Toothpick treats the activity as unscoped and each
   * createInstance call builds a new instance.
   */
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

}
