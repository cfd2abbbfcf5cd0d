/*
 * Fills a UserEditFragment's dependencies from a Toothpick scope: first the base fragment fields,
 * then the view model taken from the same scope.
 */
package com.ralvadex.dm.lib.profile.edit;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserEditFragmentMemberInjector implements MemberInjector<UserEditFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(UserEditFragment target, Scope container) {
    baseInjector.inject(target, container);
    target.viewModel = container.getInstance(UserProfileViewModel.class);
  }
}
