/*
 * Builds TestDriveServiceActivity for toothpick. createInstance constructs the activity with its
 * no-argument constructor, then fills its fields through TestDriveServiceActivityInjector from the
 * given scope. Both annotation flags return false, and getTargetScope returns the passed scope
 * unchanged, so the instance belongs to whichever scope asked for it.
 */
package com.ralvadex.dm.lib.features.testdrive;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveServiceActivityFactory implements Factory<TestDriveServiceActivity> {
  private MemberInjector<TestDriveServiceActivity> injector = new TestDriveServiceActivityInjector();

  @Override
  public TestDriveServiceActivity createInstance(Scope container) {
    this.getTargetScope(container);
    TestDriveServiceActivity testdriveserviceactivity = new TestDriveServiceActivity();
    this.injector.inject(testdriveserviceactivity, container);
    return testdriveserviceactivity;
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
