/*
 * Injects a PhoneNumberFragment: base fields via BaseFragmentInjector first, then presenter as a
 * ChangePhonePresenter taken from the scope.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneNumberFragmentMembersInjector implements MemberInjector<PhoneNumberFragment> {

  private MemberInjector delegateInjector = new BaseFragmentInjector();

  @Override public void inject(PhoneNumberFragment instance, Scope container) {
    delegateInjector.inject(instance, container);
    instance.presenter = container.getInstance(ChangePhonePresenter.class);
  }
}
