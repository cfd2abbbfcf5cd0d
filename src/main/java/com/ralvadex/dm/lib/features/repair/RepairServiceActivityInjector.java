/*
 * Builds a RepairServiceActivity with its no-argument constructor and then hands it to the members
 * injector, which fills its injected fields from the given scope.
 */
package com.ralvadex.dm.lib.features.repair;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RepairServiceActivityInjector implements Factory<RepairServiceActivity> {
  private MemberInjector<RepairServiceActivity> membersInjector = new RepairServiceActivityMembersInjector();

  public RepairServiceActivityInjector() {
  }

  @Override
  public RepairServiceActivity createInstance(Scope container) {
    this.getTargetScope(container);
    RepairServiceActivity component = new RepairServiceActivity();
    // Fields are filled only after construction, so nothing in the constructor can use the
    // injected values.
    this.membersInjector.inject(component, container);
    return component;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick treats the activity as unscoped and builds a new one each
    // time it uses this factory.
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
