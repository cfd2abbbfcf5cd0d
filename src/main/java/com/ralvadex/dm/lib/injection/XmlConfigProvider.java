package com.ralvadex.dm.lib.injection;

/**
 * Builds a new AppModule.MapViewProvider on each call and injects its fields; a() and c() both
 * return false here.
 */
public final class XmlConfigProvider implements n.a<com.ralvadex.dm.lib.injection.AppModule.MapViewProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.AppModule.MapViewProvider> injector;
  @SuppressWarnings("unchecked")
  public XmlConfigProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.XmlConfigInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.AppModule.MapViewProvider b(n.f_2 container) {
    // d returns its argument, so the container given by the caller is the one used for injection.
    d(container);
    com.ralvadex.dm.lib.injection.AppModule.MapViewProvider object = new com.ralvadex.dm.lib.injection.AppModule.MapViewProvider();
    injector.a(object, container);
    return object;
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
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
