/*
 * Fills VinFragment's injected fields from a Toothpick scope: BaseFragmentInjector sets the
 * inherited fields first, then the fragment's own viewModel is taken from the same scope.
 */
package com.ralvadex.dm.lib.auth.vin;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VinFragmentInjector implements MemberInjector<VinFragment> {
	private MemberInjector baseInjector;

	public VinFragmentInjector()
	{
		BaseFragmentInjector baseFragmentInjector = new BaseFragmentInjector();
		this.baseInjector = baseFragmentInjector;
	}

	@Override
	public void inject(VinFragment vinFragment, Scope container)
	{
		this.baseInjector.inject(vinFragment, container);
		VinViewModel vinViewModel = container.getInstance(VinViewModel.class);
		// Assigned directly because the field is package-private; onViewCreated is the first place
		// the fragment uses it.
		vinFragment.viewModel = vinViewModel;
	}
}
