/*
 * Toothpick factory for VinFragment: it creates the fragment with its no-argument constructor,
 * then runs VinFragmentInjector on it with the given scope. The fragment's injected fields,
 * viewModel among them, are therefore set before it is returned.
 */
package com.ralvadex.dm.lib.auth.vin;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VinFragmentFactory implements Factory<VinFragment> {
	private MemberInjector<VinFragment> injector;

	public VinFragmentFactory()
	{
		VinFragmentInjector injector = new VinFragmentInjector();
		this.injector = injector;
	}
	@Override
	public boolean hasScopeAnnotation()
	{
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}

	@Override
	public VinFragment createInstance(final Scope paramContainer)
	{
		getTargetScope(paramContainer);
		VinFragment vinFragment = new VinFragment();
		this.injector.inject(vinFragment, paramContainer);
		return vinFragment;
	}

	@Override
	public Scope getTargetScope(Scope paramContainer)
	{
		return paramContainer;
	}
}
