/*
 * Creates ConsentsFragment instances for Toothpick and fills their injected fields with
 * ConsentsFragmentInjector in the requested scope; it declares no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.consents.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConsentsFragmentFactory implements Factory<ConsentsFragment> {
  private MemberInjector<ConsentsFragment> injector = new ConsentsFragmentInjector();

  @Override public ConsentsFragment createInstance(Scope container) {
    Scope scopedContainer = getTargetScope(container);

    ConsentsFragment consentsFragment = new ConsentsFragment();
    // Injection happens before the fragment is returned, so viewModel is already set when any
    // lifecycle callback runs.
    injector.inject(consentsFragment, scopedContainer);

    return consentsFragment;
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
  public Scope getTargetScope(Scope rootContainer) {
    // If this factory is not scoped then any scoped container will do.
    return rootContainer;
  }
}
