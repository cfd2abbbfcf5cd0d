package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills a PhoneNumberFragment's fields from the container.
 */
public final class PhoneNumberFragmentMembersInjector implements e_2<PhoneNumberFragment> {

  private e_2 delegateInjector = new BaseFragmentInjector();

  @Override public void a(PhoneNumberFragment instance, f_2 container) {
    delegateInjector.a(instance, container);
    // The fragment receives a ChangePhonePresenter, not the PhonePanelPresenter built elsewhere in
    // this package.
    instance.presenter = container.a(ChangePhonePresenter.class);
  }
}
