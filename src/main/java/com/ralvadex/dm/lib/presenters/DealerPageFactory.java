/*
 * Toothpick factory that builds a DealerSearchPresenter. createInstance resolves each constructor
 * dependency (activity, session, dealers interactor, location, navigator, catalog repository,
 * application repository and token provider) from the target scope, which is the requesting scope
 * itself, and passes them to the constructor.
 */
package com.ralvadex.dm.lib.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerPageFactory implements Factory<DealerSearchPresenter> {
	@Override
	public DealerSearchPresenter createInstance(Scope container) {
		// getTargetScope returns the scope unchanged, so all dependencies come from the scope that
		// asked for the presenter.
		Scope scopedContainer = getTargetScope(container);
		BaseActivity activity = scopedContainer.getInstance(BaseActivity.class);
		UserSessionManager session = scopedContainer.getInstance(UserSessionManager.class);
		DealersInteractor dealersInteractor = scopedContainer.getInstance(DealersInteractor.class);
		LocationRepository locationRepository = scopedContainer.getInstance(LocationRepository.class);
		Navigator navigator = scopedContainer.getInstance(Navigator.class);
		CatalogRepository dealerRepository = scopedContainer.getInstance(CatalogRepository.class);
		ApplicationRepositoryRx appRepository = scopedContainer.getInstance(ApplicationRepositoryRx.class);
		TokenProvider tokenProvider = scopedContainer.getInstance(TokenProvider.class);

		return new DealerSearchPresenter(activity,
				session,
				dealersInteractor,
				locationRepository,
				navigator,
				dealerRepository,
				appRepository,
				tokenProvider);
	}

	/**
	 * Both annotation flags report false, so the presenter is not declared a scoped singleton or
	 * tied to a particular scope.
	 */
	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}
}
