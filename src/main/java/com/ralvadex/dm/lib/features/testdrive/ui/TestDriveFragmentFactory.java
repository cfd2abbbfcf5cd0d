/*
 * Builds TestDriveFragment for toothpick. createInstance constructs the fragment, then injects its
 * vehicle picker through TestDriveFragmentInjector from the given scope. The annotation flags are
 * false and the target scope is the passed scope.
 */
package com.ralvadex.dm.lib.features.testdrive.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveFragmentFactory implements Factory<TestDriveFragment> {
  private MemberInjector<TestDriveFragment> injector = new TestDriveFragmentInjector();

  @Override
  public TestDriveFragment createInstance(Scope container) {
    this.getTargetScope(container);
    TestDriveFragment testdrivefragment = new TestDriveFragment();
    this.injector.inject(testdrivefragment, container);
    return testdrivefragment;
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
