package com.ralvadex.dm.lib.features.testdrive.di;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the brand list provider and has its injector fill the fields before returning it.
 */
public final class BrandListProviderFactory implements a<TestDriveModule.BrandListProvider> {
  private e_2<TestDriveModule.BrandListProvider> injector = new BrandListProviderInjector();

  @Override
  public TestDriveModule.BrandListProvider b(f_2 container) {
    // The scope lookup returns the same container, so the provider resolves from the caller's
    // container.
    this.d(container);
    TestDriveModule.BrandListProvider testdrivemodule$brandlistprovider = new TestDriveModule.BrandListProvider();
    this.injector.a(testdrivemodule$brandlistprovider, container);
    return testdrivemodule$brandlistprovider;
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
