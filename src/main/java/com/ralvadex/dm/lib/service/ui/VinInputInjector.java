package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.VinLookupViewModel;

import n.e_2;
import n.f_2;

/**
 * Injects base fragment fields first, then the VIN lookup presenter and date formatter used by
 * VinInputFragment.
 */
public final class VinInputInjector implements e_2<VinInputFragment> {
	private e_2 baseInjector = new BaseFragmentInjector();

	@Override
	public void a(VinInputFragment instance, f_2 container) {
		baseInjector.a(instance, container);

		instance.presenter = container.a(VinLookupViewModel.class);
		instance.tracker = container.a(DateTextFormatter.class);
	}
}
