/*
 * Creates an OfferRepositoryProvider and runs OfferRepositoryMembersInjector on it before
 * returning, so callers receive a provider whose repositories are already set. Both annotation
 * checks return false and the target scope is the one passed in, so nothing is cached here.
 */
package com.ralvadex.dm.lib.modules.news.di;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OfferRepositoryProviderFactory implements Factory<OfferRepositoryProvider> {
  private MemberInjector<OfferRepositoryProvider> membersInjector = new OfferRepositoryMembersInjector();

  @Override public OfferRepositoryProvider createInstance(Scope container) {
    getTargetScope(container);
    final OfferRepositoryProvider instance = new OfferRepositoryProvider();

    membersInjector.inject(instance, container);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
