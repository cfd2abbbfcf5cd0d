package com.ralvadex.dm.lib.features.inbox.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an InboxInfoActivity and injects its fields from the given container.
 */
public final class InboxInfoActivityFactory implements a<InboxInfoActivity> {

  private e_2<InboxInfoActivity> injector = new InboxInfoActivityInjector();

  @Override public InboxInfoActivity b(f_2 container) {
    // d returns its argument, so the container is used unchanged.
    container = d(container);
    InboxInfoActivity instance = new InboxInfoActivity();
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
