package com.ralvadex.dm.lib.features.requests.insurance.details;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import injection.Container;
import injection.Factory;

public final class ReviewPresenterFactory implements Factory<DealerSearchSourceImpl> {
  @Override
  public DealerSearchSourceImpl create(Container container) {
    // prepare returns the container as is, so bindings come from the caller.
    container = prepare(container);
    DealersInteractor dealersInteractor = container.get(DealersInteractor.class);
    TokenProvider tokenProvider = container.get(TokenProvider.class);
    ApplicationRepositoryRx applicationRepository = container.get(ApplicationRepositoryRx.class);
    // A new source is built on every call, using the dealers interactor, the token provider and
    // the application repository.
    return new DealerSearchSourceImpl(dealersInteractor, tokenProvider, applicationRepository);
  }

  @Override
  public boolean isSingleton() {
    // Not singleton or scoped, so no instance is shared between calls.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
