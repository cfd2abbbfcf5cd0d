/*
 * Toothpick factory that creates a UserEditFragment and immediately runs its member injector
 * against the given scope, so the fragment leaves here with its view model already set. It
 * declares no scope or singleton behaviour, so every call yields a new fragment.
 */
package com.ralvadex.dm.lib.profile.edit;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditFragmentFactory implements Factory<UserEditFragment> {
  private MemberInjector<UserEditFragment> memberInjector = new UserEditFragmentMemberInjector();

  @Override
  public UserEditFragment createInstance(Scope container) {
    Scope scope = getTargetScope(container);
    UserEditFragment fragment = new UserEditFragment();
    memberInjector.inject(fragment, scope);
    return fragment;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
