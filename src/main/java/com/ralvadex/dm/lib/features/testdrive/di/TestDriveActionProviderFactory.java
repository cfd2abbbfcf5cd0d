/*
 * Builds TestDriveModule.TestDriveActionProvider for toothpick. createInstance constructs the
 * provider with its no-argument constructor, then fills its fields through
 * TestDriveActionProviderInjector from the given scope. Both annotation flags return false, and
 * getTargetScope hands back the passed scope, so the provider is neither marked as a singleton nor
 * bound to another scope.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveActionProviderFactory implements Factory<TestDriveModule.TestDriveActionProvider> {
  private MemberInjector<TestDriveModule.TestDriveActionProvider> injector = new TestDriveActionProviderInjector();

  @Override
  public TestDriveModule.TestDriveActionProvider createInstance(Scope container) {
    this.getTargetScope(container);
    TestDriveModule.TestDriveActionProvider testdrivemodule$testdriveactionprovider = new TestDriveModule.TestDriveActionProvider();
    this.injector.inject(testdrivemodule$testdriveactionprovider, container);
    return testdrivemodule$testdriveactionprovider;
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
