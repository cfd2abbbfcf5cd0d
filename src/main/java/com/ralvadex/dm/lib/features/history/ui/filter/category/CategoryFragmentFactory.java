package com.ralvadex.dm.lib.features.history.ui.filter.category;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a CategoryFragment and injects it into the caller's container with no new scope.
 */
public final class CategoryFragmentFactory implements a<CategoryFragment> {
	private e_2<CategoryFragment> injector = new CategoryFragmentInjector();

	@Override
	public CategoryFragment b(f_2 container) {
		f_2 scopedContainer = this.d(container);
		CategoryFragment instance = new CategoryFragment();
		this.injector.a(instance, scopedContainer);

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
	public f_2 d(f_2 currentContainer) {
		return currentContainer;
	}
}
