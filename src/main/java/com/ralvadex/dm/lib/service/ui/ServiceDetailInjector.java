package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.ServiceHistoryItemViewModel;

import n.e_2;
import n.f_2;

/**
 * Base fields are injected first; the field names differ from the types stored in them, so the
 * fragment uses each field by its type.
 */
public final class ServiceDetailInjector implements e_2<ServiceDetailFragment> {
	private e_2 baseInjector = new BaseFragmentInjector();

	@Override
	public void a(ServiceDetailFragment instance, f_2 container) {
		baseInjector.a(instance, container);

		instance.presenter = container.a(ServiceHistoryItemViewModel.class);
		// The field named imageLoader holds a CurrencyFormatter, and priceFormatter holds a
		// UnitsConverter.
		instance.imageLoader = container.a(CurrencyFormatter.class);
		instance.stringProvider = container.a(ValueFormatter.class);
		instance.priceFormatter = container.a(UnitsConverter.class);
		instance.resourceHelper = container.a(DateTextFormatter.class);
	}
}
