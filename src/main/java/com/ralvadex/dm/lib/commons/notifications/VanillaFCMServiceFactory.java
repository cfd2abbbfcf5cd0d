package com.ralvadex.dm.lib.commons.notifications;

import n.a;
import n.e_2;
import n.f_2;

public final class VanillaFCMServiceFactory implements a<VanillaFCMService> {
  private e_2<VanillaFCMService> memberInjector0 = new VanillaFCMServiceMemberInjector();

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 selector) {
    return selector;
  }

  /**
   * Creates the service with its no-argument constructor, then fills its fields through the member
   * injector.
   */
  @Override public VanillaFCMService b(f_2 container) {
    d(container);
    VanillaFCMService instance = new VanillaFCMService();
    memberInjector0.a(instance, container);
    return instance;
  }
}
