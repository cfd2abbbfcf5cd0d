package com.ralvadex.dm.lib.di.phone;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a PhoneEntryFragment and injects its members; a() and c() report false.
 */
public final class PhoneSuccessPresenterFactory implements a<PhoneEntryFragment> {

  private e_2<PhoneEntryFragment> membersInjector = new PhoneSuccessPresenterMembersInjector();

  @Override public PhoneEntryFragment b(f_2 container) {
    d(container);
    PhoneEntryFragment instance = new PhoneEntryFragment();
    // The view model stays null until injection completes.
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
