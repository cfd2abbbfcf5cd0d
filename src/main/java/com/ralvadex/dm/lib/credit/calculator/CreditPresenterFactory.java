/*
 * Toothpick factory that builds a DealerSearchPresenter by pulling each constructor argument from
 * the given scope, including the CreditCalculatorPresenter whose record the new presenter reads
 * and updates. getTargetScope returns the given scope unchanged, and the two false flags tell
 * toothpick the presenter is neither tied to a scope annotation nor kept as a singleton in one;
 * createInstance builds a new instance on each call.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link DealerSearchPresenter}
 */
public final class CreditPresenterFactory implements Factory<DealerSearchPresenter> {

	@Override
	public final DealerSearchPresenter createInstance(Scope container) {
		getTargetScope(container);
		BaseActivity activity = container.getInstance(BaseActivity.class);
		// Whichever calculator presenter the scope provides is the one whose record the search
		// reads and whose flow it advances.
		CreditCalculatorPresenter creditPresenter = container.getInstance(CreditCalculatorPresenter.class);
		CurrencyFormatter currencyFormatter = container.getInstance(CurrencyFormatter.class);
		StringProvider stringProvider = container.getInstance(StringProvider.class);
		CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
		UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
		DealersInteractor dealerRepository = container.getInstance(DealersInteractor.class);
		Navigator navigator = container.getInstance(Navigator.class);
		return new DealerSearchPresenter(activity, creditPresenter, currencyFormatter, stringProvider,
				catalogRepository, sessionManager, dealerRepository, navigator);
	}

	@Override
	public final boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public final boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public final Scope getTargetScope(Scope container) {
		return container;
	}
}
