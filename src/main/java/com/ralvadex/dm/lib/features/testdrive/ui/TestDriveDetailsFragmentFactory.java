package com.ralvadex.dm.lib.features.testdrive.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the details fragment and injects it from the given container.
 */
public final class TestDriveDetailsFragmentFactory implements a<TestDriveDetailsFragment> {
  private e_2<TestDriveDetailsFragment> injector = new TestDriveDetailsFragmentInjector();

  @Override
  public TestDriveDetailsFragment b(f_2 container) {
    // The scope lookup returns the container unchanged.
    this.d(container);
    TestDriveDetailsFragment testdrivedetailsfragment = new TestDriveDetailsFragment();
    this.injector.a(testdrivedetailsfragment, container);
    return testdrivedetailsfragment;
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
