package com.ralvadex.dm.lib.newsfeed;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates NewsDetailFragment through its no-arg constructor and runs member injection, so the
 * fragment's fields are set before use.
 */
public final class NewsDetailFragmentFactory implements a<NewsDetailFragment> {
  private e_2<NewsDetailFragment> injector = new NewsDetailMembersInjector();

  @Override public NewsDetailFragment b(f_2 container) {
    d(container);
    final NewsDetailFragment instance = new NewsDetailFragment();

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
