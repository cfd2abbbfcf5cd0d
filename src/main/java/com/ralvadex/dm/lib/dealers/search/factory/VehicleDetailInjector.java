/*
 * Fills a VehicleDetailFragment from a Toothpick scope: BaseFragmentInjector handles the inherited
 * members, then the presenter and both formatters are read from the same scope into the fragment's
 * package-private fields.
 */
package com.ralvadex.dm.lib.dealers.search.factory;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VehicleDetailInjector implements MemberInjector<VehicleDetailFragment> {
	private MemberInjector baseInjector;

	public VehicleDetailInjector() {
		baseInjector = new BaseFragmentInjector();
	}

	@Override
	public void inject(VehicleDetailFragment instance, Scope container) {
		// Base injection runs first, so the fragment's own fields are assigned after its inherited
		// ones.
		baseInjector.inject(instance, container);

		/* Property injection */
		instance.viewModel = container.getInstance(CreditCalculatorPresenter.class);
		// valueFormatter and dateTextFormatter must be set before bindViews, which passes both
		// to DealerViewHolder.
		instance.valueFormatter = container.getInstance(ValueFormatter.class);
		instance.dateTextFormatter = container.getInstance(DateTextFormatter.class);
	}
}
