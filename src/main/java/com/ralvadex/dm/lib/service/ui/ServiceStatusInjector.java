/*
 * Fills a ServiceStatusFragment from a Toothpick scope. Inherited BaseFragment members come first
 * through BaseFragmentInjector, then the ban-time view model and the date formatter are resolved
 * by class.
 */
package com.ralvadex.dm.lib.service.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.servicehistory2.BanTimeViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceStatusInjector implements MemberInjector<ServiceStatusFragment> {
	private MemberInjector baseInjector = new BaseFragmentInjector();

	@Override
	public void inject(ServiceStatusFragment instance, Scope container) {
		baseInjector.inject(instance, container);

		instance.presenter = container.getInstance(BanTimeViewModel.class);
		instance.dateFormatter = container.getInstance(DateTextFormatter.class);
	}
}
