/*
 * Builds a DefaultDealerSearchProvider for Toothpick from a DealersInteractor, a TokenProvider and
 * an ApplicationRepositoryRx taken from the given scope, passed to its constructor in that order.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultDealerSearchProviderFactory implements Factory<DefaultDealerSearchProvider> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public DefaultDealerSearchProvider createInstance(Scope container) {
    getTargetScope(container);

    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    ApplicationRepositoryRx applicationRepositoryRx = container.getInstance(ApplicationRepositoryRx.class);
    // The provider is returned with no member injection, so everything it depends on arrives
    // through these constructor arguments; each call creates a separate provider.
    return new DefaultDealerSearchProvider(dealersInteractor, tokenProvider, applicationRepositoryRx);
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
