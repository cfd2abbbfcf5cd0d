package com.ralvadex.dm.lib.di.phone;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a PhoneNumberFragment and injects its presenter; a() and c() report false.
 */
public final class PhoneNumberFragmentFactory implements a<PhoneNumberFragment> {

  private e_2<PhoneNumberFragment> membersInjector = new PhoneNumberFragmentMembersInjector();

  @Override public PhoneNumberFragment b(f_2 container) {
    d(container);
    PhoneNumberFragment instance = new PhoneNumberFragment();
    // The presenter field is set here; it is null between construction and this call.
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
