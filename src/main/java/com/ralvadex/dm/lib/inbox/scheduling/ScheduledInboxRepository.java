/*
 * Each stream's subscription moves onto the one injected scheduler, so repository work runs on
 * whatever thread that scheduler provides, not on the caller's thread. Nothing runs until a stream
 * is subscribed, because subscribeOn only changes where the subscription happens. clear() is the
 * exception: it calls the wrapped repository directly on the caller's thread.
 */
package com.ralvadex.dm.lib.inbox.scheduling;

import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PushInboxMessageFull;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

/**
 * Delegates to another inbox repository and applies the given scheduler to every stream it returns.
 */
public class ScheduledInboxRepository implements InboxRepositoryRx {
    private final InboxRepositoryRx repository;
    private final Scheduler scheduler;

    public ScheduledInboxRepository(InboxRepositoryRx repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Single<List<PushInboxMessageFull>> fetchMessages(String after, int limit) {
        return repository.fetchMessages(after,limit).subscribeOn(scheduler);
    }

    @Override
    public Completable markAsRead(String id) {
        return repository.markAsRead(id).subscribeOn(scheduler);
    }

    @Override
    public Single<PersonalDeal> getSpecialOffer(String feedItemId, Boolean byId) {
        return repository.getSpecialOffer(feedItemId, byId).subscribeOn(scheduler);
    }

    @Override
    public void clear() {
        repository.clear();
    }

    @Override
    public Single<List<PushInboxMessageFull>> fetchLatestMessages(int limit) {
        // Goes through this class's own fetchMessages, not the wrapped fetchLatestMessages, so the
        // scheduler is applied once. For example, fetchLatestMessages(20) becomes
        // repository.fetchMessages(null, 20) subscribed on the scheduler.
        return fetchMessages(null, limit);
    }

    @Override
    public Observable<Integer> observeUnreadCount(boolean async) {
        // The async flag is forwarded unchanged, and the scheduler is applied on top whatever its
        // value.
        return repository.observeUnreadCount(async).subscribeOn(scheduler);
    }

    @Override
    public Observable<Integer> observeUnreadCountDefault() {
        return repository.observeUnreadCountDefault().subscribeOn(scheduler);
    }
}
