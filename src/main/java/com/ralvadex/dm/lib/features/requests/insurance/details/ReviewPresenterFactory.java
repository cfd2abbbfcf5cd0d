/*
 * Builds an InsuranceDealerSearchSourceImpl, the type named in its Factory declaration, by
 * resolving the dealers interactor, the TokenProvider and the application repository from the
 * scope and passing them to the source's constructor.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Scope;
import toothpick.Factory;

public final class ReviewPresenterFactory implements Factory<InsuranceDealerSearchSourceImpl> {
  @Override
  public InsuranceDealerSearchSourceImpl createInstance(Scope container) {
    container = getTargetScope(container);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    // A new source is built on each call, and with both annotation checks false Toothpick is told
    // the type has no scope and no singleton.
    return new InsuranceDealerSearchSourceImpl(dealersInteractor, tokenProvider, applicationRepository);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
