/*
 * Supplies an OfferRepository by building a new OfferRepositoryImpl on every get() from two fields
 * set by OfferRepositoryMembersInjector. The fields are package-private so that injector, in the
 * same package, can assign them.
 */
package com.ralvadex.dm.lib.modules.news.di;

import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.repositories.OfferRepository;
import com.ralvadex.dm.lib.features.news.repositories.OfferRepositoryImpl;

public class OfferRepositoryProvider implements javax.inject.Provider<OfferRepository> {
    NewsRepositoryState newsRepository;
    InboxRepositoryRx inboxRepository;

    @Override
    public OfferRepository get() {
        return new OfferRepositoryImpl(newsRepository,
                inboxRepository);
    }
}
