package com.ralvadex.dm.lib.features.dealers;

import com.ralvadex.dm.lib.search.repository.SearchRepository;

import n.a;
import n.f_2;

/**
 * Builds a CommonSearchRepository from the SearchRepository found in the given scope container; no
 * scope or singleton behaviour is declared.
 */
public final class CommonSearchProviderFactory implements a<CommonSearchRepository> {

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public f_2 d(f_2 scopeContainer) {
		return scopeContainer;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public CommonSearchRepository b(f_2 __scopeContainer) {
		d(__scopeContainer);
		SearchRepository __searchRepository = __scopeContainer.a(SearchRepository.class);
		return new CommonSearchRepository(__searchRepository);
	}
}
