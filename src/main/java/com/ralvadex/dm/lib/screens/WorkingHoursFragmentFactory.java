package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Creates the fragment and injects its fields from the given container.
public final class WorkingHoursFragmentFactory implements Factory<WorkingHoursFragment> {
  private MemberInjector<WorkingHoursFragment> injector = new WorkingHoursFragmentInjector();

  @Override public WorkingHoursFragment createInstance(Scope container) {
    // The container goes through d first so a change there also decides where the injector
    // resolves fields.
    container = getTargetScope(container);
    WorkingHoursFragment instance = new WorkingHoursFragment();
    (this.injector).inject(instance, container);
    return instance;
  }

  // Both flags are off for this fragment.
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  // The fragment is created in the container it is asked from.
  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
