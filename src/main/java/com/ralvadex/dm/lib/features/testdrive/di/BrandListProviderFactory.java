/*
 * Builds TestDriveModule.BrandListProvider for toothpick. createInstance constructs the provider,
 * then fills its fields through BrandListProviderInjector from the given scope. Both annotation
 * flags return false, and the target scope is simply the passed one. As a result, the provider
 * itself is not marked as a singleton or tied to a named scope.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandListProviderFactory implements Factory<TestDriveModule.BrandListProvider> {
  private MemberInjector<TestDriveModule.BrandListProvider> injector = new BrandListProviderInjector();

  @Override
  public TestDriveModule.BrandListProvider createInstance(Scope container) {
    this.getTargetScope(container);
    TestDriveModule.BrandListProvider testdrivemodule$brandlistprovider = new TestDriveModule.BrandListProvider();
    this.injector.inject(testdrivemodule$brandlistprovider, container);
    return testdrivemodule$brandlistprovider;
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
}
