package com.ralvadex.dm.lib.legal;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Pulls all nine LegalViewModel dependencies from the container, so any type missing from the
 * container fails here.
 */
public final class LegalViewModelFactory implements a<LegalViewModel> {
    @Override
    public LegalViewModel b(f_2 container) {
        // d returns the container unchanged, so every lookup goes to the container that was passed
        // in.
        f_2 ct = d(container);
        BaseActivity activity = ct.a(BaseActivity.class);
        UserSessionManager session = ct.a(UserSessionManager.class);
        MainScreenPresenter mainScreen = ct.a(MainScreenPresenter.class);
        ApplicationRepositoryRx applicationRepository = ct.a(ApplicationRepositoryRx.class);
        GDPRRepositoryRx gdprRepository = ct.a(GDPRRepositoryRx.class);
        CatalogRepository companyRepository = ct.a(CatalogRepository.class);
        TokenProvider tokenProvider = ct.a(TokenProvider.class);
        UserVehicleStore vehicleStore = ct.a(UserVehicleStore.class);
        DateTextFormatter formatter = ct.a(DateTextFormatter.class);
        // CatalogRepository is handed over as the company repository and the formatter as the
        // app-info provider, by position, so keep this order the same as the constructor's.
        return new LegalViewModel(activity, session, mainScreen, applicationRepository, gdprRepository,
                companyRepository, tokenProvider, vehicleStore, formatter);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
