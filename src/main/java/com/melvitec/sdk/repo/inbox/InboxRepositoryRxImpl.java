package com.melvitec.sdk.repo.inbox;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PushInboxMessageFull;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * An asynchronous inbox repository implementation: each call runs the synchronous repository when
 * subscribed, and every fetch of the count feeds the shared unread-count subject.
 */
public class InboxRepositoryRxImpl implements InboxRepositoryRx {

    private final InboxRepository repo;
    private final BehaviorSubject<Integer> unreadCount = BehaviorSubject.create();

    public InboxRepositoryRxImpl(InboxRepository inboxRepository) {
        this.repo = inboxRepository;
    }

    private Integer fetchUnreadCount() throws RemotoApiException {
        return repo.getUnreadCount();
    }

    private Completable refreshUnreadCount() {
        return Single.fromCallable(this::fetchUnreadCount)
                .doOnSuccess(unreadCount::onNext)
                .ignoreElement();
    }

    @Override
    public Single<List<PushInboxMessageFull>> fetchMessages(final String after, final int limit) {
        return Single.fromCallable(() -> repo.fetchMessages(after, limit));
    }

    @Override
    public Single<List<PushInboxMessageFull>> fetchLatestMessages(int limit) {
        return fetchMessages(null, limit);
    }

    @Override
    public Completable markAsRead(final String id) {
        return Completable.fromAction(() -> repo.markAsRead(id))
                .andThen(refreshUnreadCount().onErrorComplete());
    }

    @Override
    public Single<PersonalDeal> getSpecialOffer(final String feedItemId, final Boolean byId) {
        return Single.fromCallable(() -> repo.getSpecialOffer(feedItemId, byId));
    }

    @Override
    public void clear() {
        unreadCount.onNext(0);
    }

    @Override
    public Observable<Integer> observeUnreadCount(boolean refresh) {
        if (refresh) {
            return refreshUnreadCount().andThen(unreadCount.hide());
        }
        return unreadCount.hide();
    }

    @Override
    public Observable<Integer> observeUnreadCountDefault() {
        if (unreadCount.hasValue()) {
            return unreadCount.hide();
        }
        return refreshUnreadCount().onErrorComplete().andThen(unreadCount.hide());
    }
}
