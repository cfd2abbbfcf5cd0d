/*
 * Injects a PhoneSuccessFragment: BaseFragmentInjector fills the base fields first, then the
 * session field is set to the scope's Navigator.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneSuccessFragmentMembersInjector implements MemberInjector<PhoneSuccessFragment> {

  private MemberInjector delegateInjector = new BaseFragmentInjector();

  @Override public void inject(PhoneSuccessFragment instance, Scope container) {
    delegateInjector.inject(instance, container);
    instance.session = container.getInstance(Navigator.class);
  }
}
