package com.ralvadex.dm.lib.features.testdrive;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the activity through its plain constructor and fills its fields from the container before
 * returning it.
 */
public final class TestDriveServiceActivityFactory implements a<TestDriveServiceActivity> {
  private e_2<TestDriveServiceActivity> injector = new TestDriveServiceActivityInjector();

  @Override
  public TestDriveServiceActivity b(f_2 container) {
    // The container is returned unchanged, so injection always uses the container passed in.
    this.d(container);
    TestDriveServiceActivity testdriveserviceactivity = new TestDriveServiceActivity();
    this.injector.a(testdriveserviceactivity, container);
    return testdriveserviceactivity;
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
