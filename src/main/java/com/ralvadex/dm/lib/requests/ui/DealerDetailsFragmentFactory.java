/*
 * Lets Toothpick build a DealerDetailsFragment. Each call creates a fresh fragment and fills it
 * from the scope it is given, which getTargetScope passes through unchanged. Both annotation
 * checks return false, so no instance is cached.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This factory produces DealerDetailsFragment instances and injects them with
 * DealerDetailsFragmentInjector.
 */
public final class DealerDetailsFragmentFactory implements Factory<DealerDetailsFragment> {
	/**
	 * Created once per factory and reused for every fragment this factory builds.
	 */
	private MemberInjector<DealerDetailsFragment> injector =
			new DealerDetailsFragmentInjector();

	@Override
	public DealerDetailsFragment createInstance(Scope container) {
		container = getTargetScope(container);
		DealerDetailsFragment instance = new DealerDetailsFragment();
		injector.inject(instance, container);
		return instance;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope container) {
		return container;
	}
}
