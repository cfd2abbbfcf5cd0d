/*
 * Toothpick factory that builds a new CommonSearchRepository on each request, taking
 * SearchRepository from the given scope. Both annotation flags are false, so no instance is
 * cached, and the target scope is the container passed in.
 */
package com.ralvadex.dm.lib.features.dealers;

import com.ralvadex.dm.lib.search.repository.SearchRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonSearchProviderFactory implements Factory<CommonSearchRepository> {

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope scopeContainer) {
		return scopeContainer;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public CommonSearchRepository createInstance(Scope __scopeContainer) {
		getTargetScope(__scopeContainer);
		SearchRepository __searchRepository = __scopeContainer.getInstance(SearchRepository.class);
		return new CommonSearchRepository(__searchRepository);
	}
}
