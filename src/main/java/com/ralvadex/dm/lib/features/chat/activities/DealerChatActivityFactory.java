/*
 * Toothpick factory that constructs a DealerChatActivity and then injects its fields from the
 * given scope through DealerChatActivityInjector.
 */
package com.ralvadex.dm.lib.features.chat.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerChatActivityFactory implements Factory<DealerChatActivity> {
  private MemberInjector<DealerChatActivity> injector =
      new DealerChatActivityInjector();

  @Override
  public DealerChatActivity createInstance(Scope container) {
    getTargetScope(container);
    DealerChatActivity target = new DealerChatActivity();
    injector.inject(target, container);
    return target;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(){
    // With this and hasScopeAnnotation both false, each createInstance call yields a new, uncached
    // activity.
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
