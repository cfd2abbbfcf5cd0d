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

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds a MembershipPlansPresenter, drawing ten dependencies from
 * the container.
 */
public final class ConsentsViewModelFactory implements a<MembershipPlansPresenter> {
    @Override
    public MembershipPlansPresenter b(f_2 container) {
        // Returns the container unchanged, so every lookup below uses the caller's container as
        // given.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        PaymentPresenter membershipRepository = container.a(PaymentPresenter.class);
        StringProvider stringProvider = container.a(StringProvider.class);
        GDPRRepositoryRx gdprRepository =  container.a(GDPRRepositoryRx.class);
        CatalogRepository salesCompanyRepository = container.a(CatalogRepository.class);
        ConsentsRepositoryRx consentsRepository = container.a(ConsentsRepositoryRx.class);
        UserVehicleStore vehicleSelector = container.a(UserVehicleStore.class);
        TokenProvider tokenProvider = container.a(TokenProvider.class);
        // The arguments are positional, so they must match the constructor's parameter order
        // exactly; several share broad types, so a swap could go unnoticed.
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

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }
}
