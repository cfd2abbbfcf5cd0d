package com.ralvadex.dm.lib.di.services;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an OtpFragment and injects its members from the container; a() and c() report false.
 */
public final class CountryServiceFactory implements a<OtpFragment> {

  private e_2<OtpFragment> membersInjector = new CountryServiceMembersInjector();

  @Override public OtpFragment b(f_2 container) {
    // The identity d() is called for its result only, which is ignored.
    d(container);
    OtpFragment instance = new OtpFragment();
    // Fields stay null until injection finishes.
    membersInjector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
