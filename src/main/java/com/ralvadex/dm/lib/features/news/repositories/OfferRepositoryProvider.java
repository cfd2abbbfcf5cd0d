package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;

import n.a;

/**
 * Builds an OfferRepositoryImpl from the two dependencies held in the container.
 */
public final class OfferRepositoryProvider implements a<OfferRepositoryImpl> {


	@Override
	public OfferRepositoryImpl b(final n.f_2 container) {
		// The container is passed through d before lookups; the value d returns is not used.
		this.d(container);
		final NewsRepositoryState newsRepositoryState = container.a(NewsRepositoryState.class);
		final InboxRepositoryRx inboxRepositoryRx = container.a(InboxRepositoryRx.class);
		return new OfferRepositoryImpl(newsRepositoryState, inboxRepositoryRx);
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
	public n.f_2 d(final n.f_2 container) {
		return container;
	}
}
