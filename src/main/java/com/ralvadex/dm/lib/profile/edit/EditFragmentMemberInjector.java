package com.ralvadex.dm.lib.profile.edit;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then sets the view model from the container.
 */
public final class EditFragmentMemberInjector implements e_2<UserEditFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(UserEditFragment target, f_2 container) {
    baseInjector.a(target, container);
    // The field is package-private so this injector can assign it.
    target.viewModel = container.a(UserProfileViewModel.class);
  }
}
