/*
 * Fills a VinInputFragment from a Toothpick scope. BaseFragmentInjector handles inherited members
 * first, then the VIN lookup view model and the date formatter are resolved by class.
 */
package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.VinLookupViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VinInputInjector implements MemberInjector<VinInputFragment> {
	private MemberInjector baseInjector = new BaseFragmentInjector();

	@Override
	public void inject(VinInputFragment instance, Scope container) {
		baseInjector.inject(instance, container);

		instance.presenter = container.getInstance(VinLookupViewModel.class);
		instance.dateFormatter = container.getInstance(DateTextFormatter.class);
	}
}
