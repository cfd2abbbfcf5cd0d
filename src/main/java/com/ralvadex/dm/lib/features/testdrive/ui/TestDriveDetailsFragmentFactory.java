/*
 * Builds TestDriveDetailsFragment for toothpick. createInstance constructs the fragment with its
 * no-argument constructor, then injects its fields through TestDriveDetailsFragmentInjector from
 * the given scope. Both annotation flags return false, and getTargetScope returns the passed
 * scope, so the fragment is not marked as a singleton.
 */
package com.ralvadex.dm.lib.features.testdrive.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveDetailsFragmentFactory implements Factory<TestDriveDetailsFragment> {
  private MemberInjector<TestDriveDetailsFragment> injector = new TestDriveDetailsFragmentInjector();

  @Override
  public TestDriveDetailsFragment createInstance(Scope container) {
    this.getTargetScope(container);
    TestDriveDetailsFragment testdrivedetailsfragment = new TestDriveDetailsFragment();
    this.injector.inject(testdrivedetailsfragment, container);
    return testdrivedetailsfragment;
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
