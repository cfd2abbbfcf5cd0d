package com.ralvadex.dm.lib.domain.inbox.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new PushInboxFragment on every call and fills its fields through
 * PushInboxFragmentInjector.
 */
public final class PushInboxFragmentProvider implements a<PushInboxFragment> {
  private e_2<PushInboxFragment> injector = new PushInboxFragmentInjector();

  @Override
  public PushInboxFragment b(f_2 container) {
    d(container);
    PushInboxFragment fragment = new PushInboxFragment();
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
