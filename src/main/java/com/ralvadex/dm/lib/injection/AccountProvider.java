package com.ralvadex.dm.lib.injection;

/**
 * Builds a new NetworkModule.RccDataProvider on each call, with its injector taken from the
 * ui.injection.modules package; a() and c() return false.
 */
public final class AccountProvider implements n.a<com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider> injector;
  @SuppressWarnings("unchecked")
  public AccountProvider() {
    this.injector = new com.ralvadex.dm.lib.ui.injection.modules.AccountInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider b(n.f_2 container) {
    // d returns its argument unchanged, so the injector reads from the caller's container.
    d(container);
    com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider();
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
