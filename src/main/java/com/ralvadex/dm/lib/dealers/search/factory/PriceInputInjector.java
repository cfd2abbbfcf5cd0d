/*
 * Fills a PriceInputFragment from a Toothpick scope: inherited members go first through
 * BaseFragmentInjector, then the presenter and currency formatter that the fragment reads in
 * onViewCreated.
 */
package com.ralvadex.dm.lib.dealers.search.factory;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PriceInputInjector implements MemberInjector<PriceInputFragment> {
	private MemberInjector baseInjector;

	public PriceInputInjector() {
		baseInjector = new BaseFragmentInjector();
	}

	@Override
	public void inject(PriceInputFragment instance, Scope container) {
		baseInjector.inject(instance, container);

		/* Property injection */
		instance.viewModel = container.getInstance(CreditCalculatorPresenter.class);
		// The formatter must be set before onViewCreated hands it to the currency field.
		instance.priceFormatter = container.getInstance(CurrencyFormatter.class);
	}
}
