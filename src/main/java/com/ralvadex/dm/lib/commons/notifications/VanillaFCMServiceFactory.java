/*
 * Toothpick factory that creates VanillaFCMService through its no-argument constructor and fills
 * its fields with the member injector from the requesting scope.
 */
package com.ralvadex.dm.lib.commons.notifications;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VanillaFCMServiceFactory implements Factory<VanillaFCMService> {
  private MemberInjector<VanillaFCMService> memberInjector = new VanillaFCMServiceMemberInjector();

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope selector) {
    return selector;
  }

  @Override public VanillaFCMService createInstance(Scope container) {
    // The result is discarded; injection uses the container passed in, which is the same scope
    // getTargetScope returns.
    getTargetScope(container);
    VanillaFCMService instance = new VanillaFCMService();
    memberInjector.inject(instance, container);
    return instance;
  }
}
