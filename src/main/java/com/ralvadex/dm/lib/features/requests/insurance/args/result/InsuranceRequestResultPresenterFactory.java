/*
 * Creates an InsuranceRequestResultPresenter for Toothpick by pulling seven collaborators from the
 * supplied scope and passing them to its constructor. These cover the activity, session,
 * navigation, catalogue, dealer, insurance and photo dependencies. The factory keeps no state and
 * reports no scope or singleton annotation, so the container decides on reuse without a hint from
 * here.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.result;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class InsuranceRequestResultPresenterFactory implements Factory<InsuranceRequestResultPresenter> {
    @Override
    public InsuranceRequestResultPresenter createInstance(Scope container) {
        getTargetScope(container);
        // Lookups run in argument order; a binding missing for any of the seven types stops
        // construction before the presenter exists.
        return new InsuranceRequestResultPresenter(
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class),
                container.getInstance(Navigator.class),
                container.getInstance(CatalogRepository.class),
                container.getInstance(DealersInteractor.class),
                container.getInstance(InsuranceRepository.class),
                container.getInstance(PhotoFlow.class)
        );
    }

    /**
     * Returning the incoming scope unchanged means the presenter is resolved wherever it is
     * requested, not in a named parent scope.
     */
    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
