/*
 * A Toothpick factory for App. It builds a new App and fills its fields with
 * ApplicationMembersInjector from the given scope. It reports no scope annotations, so the scope
 * passed in is used as it is.
 */
package com.ralvadex.dm.lib.app;

import toothpick.MemberInjector;

public final class ApplicationCreator implements toothpick.Factory<App> {
  private MemberInjector<App> membersInjector = new ApplicationMembersInjector();

  @Override
  public App createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    App instance = new App();
    membersInjector.inject(instance, container);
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
  public toothpick.Scope getTargetScope(toothpick.Scope daggerContainer) {
    return daggerContainer;
  }
}
