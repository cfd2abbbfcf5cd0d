package com.ralvadex.dm.lib.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Builds the dealer search presenter by pulling each dependency from the container.
 */
public final class DealerPageFactory implements a<DealerSearchPresenter> {
	@Override
	public DealerSearchPresenter b(f_2 container) {
		// The scope returned by d is the container itself, so lookups use the given container.
		f_2 scopedContainer = d(container);
		BaseActivity activity = scopedContainer.a(BaseActivity.class);
		UserSessionManager session = scopedContainer.a(UserSessionManager.class);
		DealersInteractor dealersInteractor = scopedContainer.a(DealersInteractor.class);
		LocationRepository locationRepository = scopedContainer.a(LocationRepository.class);
		Navigator navigator = scopedContainer.a(Navigator.class);
		CatalogRepository dealerRepository = scopedContainer.a(CatalogRepository.class);
		ApplicationRepositoryRx appRepository = scopedContainer.a(ApplicationRepositoryRx.class);
		TokenProvider tokenProvider = scopedContainer.a(TokenProvider.class);

		return new DealerSearchPresenter(activity,
				session,
				dealersInteractor,
				locationRepository,
				navigator,
				dealerRepository,
				appRepository,
				tokenProvider);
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
	public f_2 d(f_2 scope) {
		return scope;
	}
}
