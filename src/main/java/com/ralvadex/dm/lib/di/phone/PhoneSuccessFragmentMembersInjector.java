package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

public final class PhoneSuccessFragmentMembersInjector implements e_2<PhoneSuccessFragment> {

  private e_2 delegateInjector = new BaseFragmentInjector();

  @Override public void a(PhoneSuccessFragment instance, f_2 container) {
    delegateInjector.a(instance, container);
    instance.session = container.a(Navigator.class);
  }
}
