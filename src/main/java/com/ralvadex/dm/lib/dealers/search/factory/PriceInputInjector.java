package com.ralvadex.dm.lib.dealers.search.factory;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills the fields of a PriceInputFragment: base fragment fields first, then its own.
 */
public final class PriceInputInjector implements e_2<PriceInputFragment> {
	private e_2 baseInjector;

	public PriceInputInjector() {
		baseInjector = new BaseFragmentInjector();
	}

	@Override
	public void a(PriceInputFragment instance, f_2 container) {
		// Base fields are injected first so anything set by BaseFragmentInjector is in place
		// before the fragment's own fields.
		baseInjector.a(instance, container);

		/* Property injection */
		instance.viewModel = container.a(CreditCalculatorPresenter.class);
		// viewModel and priceFormatter are package-private fields on the fragment so this injector
		// can assign them directly.
		instance.priceFormatter = container.a(CurrencyFormatter.class);
	}
}
