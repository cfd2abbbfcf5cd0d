package com.ralvadex.dm.lib.domain.inbox.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds a new MessageDetailFragment on every call and fills its fields through
 * MessageDetailFragmentInjector.
 */
public final class MessageDetailFragmentProvider implements Factory<MessageDetailFragment> {
  private MemberInjector<MessageDetailFragment> injector = new MessageDetailFragmentInjector();

  @Override
  public MessageDetailFragment createInstance(Scope container) {
    getTargetScope(container);
    MessageDetailFragment fragment = new MessageDetailFragment();
    injector.inject(fragment, container);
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
