/*
 * Fills the two package-private repository fields of an OfferRepositoryProvider from the scope. It
 * has to run before get(), or the provider would pass still-null repositories.
 */
package com.ralvadex.dm.lib.modules.news.di;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OfferRepositoryMembersInjector implements MemberInjector<OfferRepositoryProvider> {
  @Override public void inject(OfferRepositoryProvider instance, Scope container) {
    instance.newsRepository = container.getInstance(NewsRepositoryState.class);
    instance.inboxRepository = container.getInstance(InboxRepositoryRx.class);
  }
}
