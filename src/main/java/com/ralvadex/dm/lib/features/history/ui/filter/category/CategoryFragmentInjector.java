/*
 * Fills a CategoryFragment from a Toothpick scope: BaseFragmentInjector handles inherited members
 * first, then CategoryViewModel is resolved from the same scope into viewModel.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.category;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CategoryFragmentInjector implements MemberInjector<CategoryFragment> {
	private MemberInjector baseInjector = new BaseFragmentInjector();

	@Override
	public void inject(CategoryFragment instance, Scope container) {
		this.baseInjector.inject(instance, container);
		instance.viewModel = container.getInstance(CategoryViewModel.class);
	}
}
