package com.ralvadex.dm.lib.features.testdrive.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the vehicle list fragment and injects it from the given container.
 */
public final class TestDriveFragmentFactory implements a<TestDriveFragment> {
  private e_2<TestDriveFragment> injector = new TestDriveFragmentInjector();

  @Override
  public TestDriveFragment b(f_2 container) {
    // The scope lookup returns the container unchanged.
    this.d(container);
    TestDriveFragment testdrivefragment = new TestDriveFragment();
    this.injector.a(testdrivefragment, container);
    return testdrivefragment;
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
