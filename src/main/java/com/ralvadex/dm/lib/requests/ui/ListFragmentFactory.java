package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Despite its name, this factory produces DealerDetailsFragment instances and injects them with
 * DealerDetailsFragmentInjector.
 */
public final class ListFragmentFactory implements a<DealerDetailsFragment> {
	private e_2<DealerDetailsFragment> injector =
			new DealerDetailsFragmentInjector();

	@Override
	public DealerDetailsFragment b(f_2 container) {
		container = d(container);
		DealerDetailsFragment instance = new DealerDetailsFragment();
		injector.a(instance, container);
		return instance;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(f_2 container) {
		return container;
	}
}
