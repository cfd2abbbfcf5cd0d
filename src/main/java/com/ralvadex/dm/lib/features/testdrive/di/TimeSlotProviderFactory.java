package com.ralvadex.dm.lib.features.testdrive.di;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the time slot provider and has its injector fill the fields before returning it.
 */
public final class TimeSlotProviderFactory implements a<TestDriveModule.TimeSlotProvider> {
  private e_2<TestDriveModule.TimeSlotProvider> injector = new TimeSlotProviderInjector();

  @Override
  public TestDriveModule.TimeSlotProvider b(f_2 container) {
    // The scope lookup returns the container unchanged.
    this.d(container);
    TestDriveModule.TimeSlotProvider testdrivemodule$timeslotprovider = new TestDriveModule.TimeSlotProvider();
    this.injector.a(testdrivemodule$timeslotprovider, container);
    return testdrivemodule$timeslotprovider;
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
