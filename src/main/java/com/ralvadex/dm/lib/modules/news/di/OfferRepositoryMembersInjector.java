package com.ralvadex.dm.lib.modules.news.di;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;

import n.e_2;
import n.f_2;

/**
 * Sets the two package-private fields that OfferRepositoryProvider.get() reads.
 */
public final class OfferRepositoryMembersInjector implements e_2<OfferRepositoryProvider> {
  @Override public void a(OfferRepositoryProvider instance, f_2 container) {
    instance.newsRepository = container.a(NewsRepositoryState.class);
    instance.inboxRepository = container.a(InboxRepositoryRx.class);
  }
}
