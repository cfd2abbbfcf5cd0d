package com.ralvadex.dm.lib.features.history.ui.filter.category;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Base fragment fields are injected first, then the view model.
 */
public final class CategoryFragmentInjector implements e_2<CategoryFragment> {
	private e_2 baseInjector = new BaseFragmentInjector();

	@Override
	public void a(CategoryFragment instance, f_2 container) {
		this.baseInjector.a(instance, container);
		instance.viewModel = container.a(CategoryViewModel.class);
	}
}
