package com.ralvadex.dm.lib.di.phone;

import n.a;
import n.e_2;
import n.f_2;

public final class PhoneSuccessFragmentFactory implements a<PhoneSuccessFragment> {

  private e_2<PhoneSuccessFragment> membersInjector = new PhoneSuccessFragmentMembersInjector();

  @Override public PhoneSuccessFragment b(f_2 container) {
    d(container);
    PhoneSuccessFragment instance = new PhoneSuccessFragment();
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
