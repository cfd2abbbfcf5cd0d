package com.ralvadex.dm.lib.features.testdrive.di;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the action provider and has its injector fill the fields before returning it.
 */
public final class TestDriveActionProviderFactory implements a<TestDriveModule.TestDriveActionProvider> {
  private e_2<TestDriveModule.TestDriveActionProvider> injector = new TestDriveActionProviderInjector();

  @Override
  public TestDriveModule.TestDriveActionProvider b(f_2 container) {
    // The scope lookup returns the container unchanged, so lookups stay in the caller's scope.
    this.d(container);
    TestDriveModule.TestDriveActionProvider testdrivemodule$testdriveactionprovider = new TestDriveModule.TestDriveActionProvider();
    this.injector.a(testdrivemodule$testdriveactionprovider, container);
    return testdrivemodule$testdriveactionprovider;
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
  public f_2 d(f_2 container) {
    return container;
  }
}
