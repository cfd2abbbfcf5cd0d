package com.ralvadex.dm.lib.dealers.search.factory;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills the fields of a VehicleDetailFragment: base fragment fields first, then its own.
 */
public final class VehicleDetailInjector implements e_2<VehicleDetailFragment> {
	private e_2 baseInjector;

	public VehicleDetailInjector() {
		baseInjector = new BaseFragmentInjector();
	}

	@Override
	public void a(VehicleDetailFragment instance, f_2 container) {
		// Base fields are injected first so anything set by BaseFragmentInjector is in place
		// before the fragment's own fields.
		baseInjector.a(instance, container);

		/* Property injection */
		instance.viewModel = container.a(CreditCalculatorPresenter.class);
		// adapterPresenter and dateTextFormatter must be set before bindViews, which passes both
		// to DealerViewHolder.
		instance.adapterPresenter = container.a(ValueFormatter.class);
		instance.dateTextFormatter = container.a(DateTextFormatter.class);
	}
}
