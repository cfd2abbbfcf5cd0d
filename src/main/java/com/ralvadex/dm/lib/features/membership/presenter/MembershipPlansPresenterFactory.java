/*
 * A Toothpick factory that builds a MembershipPlansPresenter by looking up each constructor
 * argument in the given scope and passing it in constructor order. Every dependency is resolved
 * with container.getInstance, so each of these types must be bound in that scope or a parent
 * before createInstance runs. The factory reports no scope annotation and no singleton-in-scope
 * annotation, and createInstance constructs a new presenter on every call.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds a MembershipPlansPresenter, drawing ten dependencies from
 * the container.
 */
public final class MembershipPlansPresenterFactory implements Factory<MembershipPlansPresenter> {
    @Override
    public MembershipPlansPresenter createInstance(Scope container) {
        // getTargetScope returns the container unchanged and its result is not kept, so the
        // lookups below run in the same scope that was passed in.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        // The PaymentPresenter binding goes into the argument slot named membershipRepository.
        PaymentPresenter membershipRepository = container.getInstance(PaymentPresenter.class);
        StringProvider stringProvider = container.getInstance(StringProvider.class);
        GDPRRepositoryRx gdprRepository =  container.getInstance(GDPRRepositoryRx.class);
        CatalogRepository salesCompanyRepository = container.getInstance(CatalogRepository.class);
        ConsentsRepositoryRx consentsRepository = container.getInstance(ConsentsRepositoryRx.class);
        UserVehicleStore vehicleSelector = container.getInstance(UserVehicleStore.class);
        TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        // Arguments are passed by position. To add a dependency, add a lookup above and put it in
        // the matching place in this call.
        return
            new MembershipPlansPresenter(
                baseActivity,
                userSessionManager,
                navigator,
                membershipRepository,
                stringProvider,
                gdprRepository,
                salesCompanyRepository,
                consentsRepository,
                vehicleSelector,
                tokenProvider
        );
    }

    /**
     * Returns the requesting scope itself, so the presenter is resolved and built wherever it was
     * asked for.
     */
    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    /**
     * Returning false tells Toothpick the presenter class carries no scope annotation.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Returning false means nothing marks the presenter for reuse as a singleton within a scope.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
