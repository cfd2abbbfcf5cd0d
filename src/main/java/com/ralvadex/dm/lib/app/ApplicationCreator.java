package com.ralvadex.dm.lib.app;

import n.e_2;

/**
 * Builds an App and fills its fields from the given container; the two boolean hooks both report
 * false.
 */
public final class ApplicationCreator implements n.a<App> {
  private e_2<App> membersInjector = new ApplicationMembersInjector();

  @Override
  public App b(n.f_2 container) {
    container = d(container);
    App instance = new App();
    membersInjector.a(instance, container);
    return instance;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 daggerContainer) {
    return daggerContainer;
  }
}
