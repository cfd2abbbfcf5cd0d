/*
 * Fills a ServiceDetailFragment's dependencies from a Toothpick scope. BaseFragmentInjector first
 * handles the members inherited from BaseFragment. Then the view model and the currency, value,
 * units and date services are looked up by class and assigned to the fragment's package-private
 * fields.
 */
package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.ServiceHistoryItemViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceDetailInjector implements MemberInjector<ServiceDetailFragment> {
	private MemberInjector baseInjector = new BaseFragmentInjector();

	@Override
	public void inject(ServiceDetailFragment instance, Scope container) {
		// Inherited members are injected before the subclass fields, and every getInstance call
		// resolves from the same scope passed in.
		baseInjector.inject(instance, container);

		instance.presenter = container.getInstance(ServiceHistoryItemViewModel.class);
		instance.currencyFormatter = container.getInstance(CurrencyFormatter.class);
		instance.valueFormatter = container.getInstance(ValueFormatter.class);
		instance.unitsConverter = container.getInstance(UnitsConverter.class);
		instance.dateFormatter = container.getInstance(DateTextFormatter.class);
	}
}
