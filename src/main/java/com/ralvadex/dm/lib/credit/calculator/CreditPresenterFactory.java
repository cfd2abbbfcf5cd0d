package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Factory for {@link DealerSearchPresenter}
 */
public final class CreditPresenterFactory implements a<DealerSearchPresenter> {

	@Override
	public final DealerSearchPresenter b(f_2 container) {
		d(container);
		BaseActivity activity = container.a(BaseActivity.class);
		CreditCalculatorPresenter creditPresenter = container.a(CreditCalculatorPresenter.class);
		CurrencyFormatter currencyFormatter = container.a(CurrencyFormatter.class);
		StringProvider stringProvider = container.a(StringProvider.class);
		CatalogRepository catalogRepository = container.a(CatalogRepository.class);
		UserSessionManager sessionManager = container.a(UserSessionManager.class);
		DealersInteractor dealerRepository = container.a(DealersInteractor.class);
		Navigator navigator = container.a(Navigator.class);
		return new DealerSearchPresenter(activity, creditPresenter, currencyFormatter, stringProvider,
				catalogRepository, sessionManager, dealerRepository, navigator);
	}

	@Override
	public final boolean a() {
		return false;
	}

	@Override
	public final boolean c() {
		return false;
	}

	@Override
	public final f_2 d(f_2 container) {
		return container;
	}
}
