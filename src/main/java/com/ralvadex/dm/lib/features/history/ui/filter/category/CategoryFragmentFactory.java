/*
 * Toothpick factory for CategoryFragment: createInstance keeps the given scope as target, builds
 * the fragment with its no-argument constructor, then has CategoryFragmentInjector fill its
 * members from that scope. Both annotation checks return false, so no scope or singleton binding
 * is declared.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.category;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CategoryFragmentFactory implements Factory<CategoryFragment> {
	private MemberInjector<CategoryFragment> injector = new CategoryFragmentInjector();

	@Override
	public CategoryFragment createInstance(Scope container) {
		Scope scopedContainer = this.getTargetScope(container);
		CategoryFragment instance = new CategoryFragment();
		this.injector.inject(instance, scopedContainer);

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
	public Scope getTargetScope(Scope currentContainer) {
		return currentContainer;
	}
}
