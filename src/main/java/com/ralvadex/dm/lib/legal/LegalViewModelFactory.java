/*
 * A Toothpick factory that resolves the nine collaborators of LegalViewModel from the given scope
 * and constructs it. The view model's constructor calls loadData, so every createInstance call
 * starts its data requests at once. Both annotation flags return false, so Toothpick neither
 * caches the result as a scope singleton nor binds it to a particular scope. getTargetScope hands
 * back the caller's container unchanged.
 */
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

import toothpick.Factory;
import toothpick.Scope;

public final class LegalViewModelFactory implements Factory<LegalViewModel> {
    @Override
    public LegalViewModel createInstance(Scope container) {
        Scope ct = getTargetScope(container);
        BaseActivity activity = ct.getInstance(BaseActivity.class);
        UserSessionManager session = ct.getInstance(UserSessionManager.class);
        MainScreenPresenter mainScreen = ct.getInstance(MainScreenPresenter.class);
        ApplicationRepositoryRx applicationRepository = ct.getInstance(ApplicationRepositoryRx.class);
        GDPRRepositoryRx gdprRepository = ct.getInstance(GDPRRepositoryRx.class);
        CatalogRepository companyRepository = ct.getInstance(CatalogRepository.class);
        TokenProvider tokenProvider = ct.getInstance(TokenProvider.class);
        UserVehicleStore vehicleStore = ct.getInstance(UserVehicleStore.class);
        DateTextFormatter formatter = ct.getInstance(DateTextFormatter.class);
        // The MainScreenPresenter becomes the view model's navigator and the TokenProvider its
        // localeProvider; the argument order must match the constructor's parameters.
        return new LegalViewModel(activity, session, mainScreen, applicationRepository, gdprRepository,
                companyRepository, tokenProvider, vehicleStore, formatter);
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
