package com.ralvadex.dm.lib.modules.news.di;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates an OfferRepositoryProvider and then fills its package-private fields by member
 * injection.
 */
public final class OfferRepositoryProviderFactory implements a<OfferRepositoryProvider> {
  private e_2<OfferRepositoryProvider> membersInjector = new OfferRepositoryMembersInjector();

  @Override public OfferRepositoryProvider b(f_2 container) {
    d(container);
    final OfferRepositoryProvider instance = new OfferRepositoryProvider();

    // Must run before get() is used, or the repository is built with null dependencies.
    membersInjector.a(instance, container);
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
