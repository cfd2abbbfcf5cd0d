/*
 * Toothpick factory that builds a new OfferRepositoryImpl on each createInstance call, pulling the
 * NewsRepositoryState and InboxRepositoryRx bindings from the scope it is given.
 */
package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;

import toothpick.Factory;

public final class OfferRepositoryProvider implements Factory<OfferRepositoryImpl> {


	@Override
	public OfferRepositoryImpl createInstance(final toothpick.Scope container) {
		this.getTargetScope(container);
		final NewsRepositoryState newsRepositoryState = container.getInstance(NewsRepositoryState.class);
		final InboxRepositoryRx inboxRepositoryRx = container.getInstance(InboxRepositoryRx.class);
		return new OfferRepositoryImpl(newsRepositoryState, inboxRepositoryRx);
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
	public toothpick.Scope getTargetScope(final toothpick.Scope container) {
		return container;
	}
}
