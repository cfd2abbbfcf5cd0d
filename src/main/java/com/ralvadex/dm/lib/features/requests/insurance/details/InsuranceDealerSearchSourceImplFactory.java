package com.ralvadex.dm.lib.features.requests.insurance.details;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the InsuranceDealerSearchSourceImpl that InsuranceModule binds as the dealer search
 * source.
 */
public final class InsuranceDealerSearchSourceImplFactory
    implements Factory<InsuranceDealerSearchSourceImpl> {
  @Override
  public InsuranceDealerSearchSourceImpl createInstance(Scope container) {
    container = getTargetScope(container);
    DealersInteractor dealersRepository = container.getInstance(DealersInteractor.class);
    TokenProvider nscIdProvider = container.getInstance(TokenProvider.class);
    ApplicationRepositoryRx applicationRepository = container.getInstance(ApplicationRepositoryRx.class);
    return new InsuranceDealerSearchSourceImpl(dealersRepository, nscIdProvider, applicationRepository);
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
