package com.ralvadex.dm.lib.features.requests.partsaccessories.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Creates a DefaultDealerSearchProvider from the dealer interactor, token provider and application
 * repository taken from the container.
 */
public final class PartsListLoader implements a<DefaultDealerSearchProvider> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public DefaultDealerSearchProvider b(f_2 container) {
    d(container);

    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    TokenProvider tokenProvider = container.a(TokenProvider.class);
    ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);
    // A new provider is built on each call; nothing here caches it.
    return new DefaultDealerSearchProvider(dealersInteractor, tokenProvider, applicationRepositoryRx);
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
