package com.ralvadex.dm.lib.features.dealers.interactor;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import n.a;
import n.f_2;

/**
 * Resolves all four dependencies from the same scope the factory is given.
 */
public final class DealersInteractorFactory implements a<DealersInteractor> {
    public DealersInteractorFactory() {}

    @Override
    public DealersInteractor b(f_2 scope) {
        f_2 targetScope = this.d(scope);
        // Any of these lookups can fail if the type is not bound in the scope, and then no
        // interactor is built.
        DealersRepositoryRx dealersRepository = targetScope.a(DealersRepositoryRx.class);
        SelectedDealerStore selectedDealerStore = targetScope.a(SelectedDealerStore.class);
        ApplicationRepositoryRx applicationRepository = targetScope.a(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = targetScope.a(TokenProvider.class);
        DealersInteractor interactor = new DealersInteractor(dealersRepository, selectedDealerStore, applicationRepository, tokenProvider);
        return interactor;
    }

    @Override
    public boolean a() {
        boolean result = false;
        return result;
    }

    @Override
    public boolean c() {
        boolean result = false;
        return result;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }
}
