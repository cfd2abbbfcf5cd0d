package com.ralvadex.dm.lib.domain.inbox.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new MessageDetailFragment on every call and fills its fields through
 * MessageDetailFragmentInjector.
 */
public final class MessageDetailFragmentProvider implements a<MessageDetailFragment> {
  private e_2<MessageDetailFragment> injector = new MessageDetailFragmentInjector();

  @Override
  public MessageDetailFragment b(f_2 container) {
    d(container);
    MessageDetailFragment fragment = new MessageDetailFragment();
    injector.a(fragment, container);
    return fragment;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
