package com.ralvadex.dm.lib.features.inbox.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an InboxActivity and injects its fields from the given container.
 */
public final class InboxActivityFactory implements a<InboxActivity> {

  private e_2<InboxActivity> injector = new InboxActivityInjector();

  @Override public InboxActivity b(f_2 container) {
    // d returns its argument, so the container is used unchanged.
    container = d(container);
    InboxActivity instance = new InboxActivity();
    injector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
