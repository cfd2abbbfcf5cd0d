/*
 * Builds TestDriveModule.TimeSlotProvider for toothpick. createInstance constructs the provider,
 * then fills its fields through TimeSlotProviderInjector from the given scope. Both annotation
 * flags return false, and getTargetScope returns the passed scope unchanged, so the provider is
 * not marked as a scope singleton.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimeSlotProviderFactory implements Factory<TestDriveModule.TimeSlotProvider> {
  private MemberInjector<TestDriveModule.TimeSlotProvider> injector = new TimeSlotProviderInjector();

  @Override
  public TestDriveModule.TimeSlotProvider createInstance(Scope container) {
    this.getTargetScope(container);
    TestDriveModule.TimeSlotProvider testdrivemodule$timeslotprovider = new TestDriveModule.TimeSlotProvider();
    this.injector.inject(testdrivemodule$timeslotprovider, container);
    return testdrivemodule$timeslotprovider;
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
