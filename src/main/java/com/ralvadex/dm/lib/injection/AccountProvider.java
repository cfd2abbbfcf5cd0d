/*
 * Creates NetworkModule.RccDataProvider objects for a Toothpick scope. createInstance calls the
 * no-argument constructor, then passes the object to a ConfigMembersInjector to fill its members
 * from the same scope. The injector is created once, in the factory's constructor. The false flags
 * declare neither a scope annotation nor a provides-singleton annotation for the provided type.
 */
package com.ralvadex.dm.lib.injection;

public final class AccountProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider> injector;
  @SuppressWarnings("unchecked")
  public AccountProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ConfigMembersInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider createInstance(toothpick.Scope container) {
    // The target scope is the container itself, so every lookup below reads from the scope passed
    // in.
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.RccDataProvider();
    // Fields are filled only after construction, so the provider's constructor cannot rely on
    // injected values.
    injector.inject(object, container);
    return object;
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
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
