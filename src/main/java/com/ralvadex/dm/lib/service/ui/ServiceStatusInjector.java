package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.BanTimeViewModel;

import n.e_2;
import n.f_2;

/**
 * Injects base fragment fields first, then the presenter and formatter that ServiceStatusFragment
 * reads in its view callbacks.
 */
public final class ServiceStatusInjector implements e_2<ServiceStatusFragment> {
	private e_2 baseInjector = new BaseFragmentInjector();

	@Override
	public void a(ServiceStatusFragment instance, f_2 container) {
		baseInjector.a(instance, container);

		// Both fields must be set before onViewCreated, which registers and subscribes to the
		// presenter.
		instance.presenter = container.a(BanTimeViewModel.class);
		instance.tracker = container.a(DateTextFormatter.class);
	}
}
