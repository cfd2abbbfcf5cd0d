/*
 * Toothpick factory that builds an InviteDriverActivity with its no-argument constructor and then
 * fills its injected fields from the given scope through InviteDriverActivityInjector.
 */
package com.ralvadex.dm.lib.features.cars.invite_driver;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InviteDriverActivityFactory implements Factory<InviteDriverActivity> {
  private MemberInjector<InviteDriverActivity> injector =
      new InviteDriverActivityInjector();

  @Override
  public InviteDriverActivity createInstance(Scope container) {
    getTargetScope(container);
    InviteDriverActivity target = new InviteDriverActivity();
    injector.inject(target, container);
    return target;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(){
    // With this and hasScopeAnnotation both false the result is not cached, so each createInstance
    // call yields a new activity.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
