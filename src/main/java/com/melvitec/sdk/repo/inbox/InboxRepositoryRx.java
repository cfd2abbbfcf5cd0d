package com.melvitec.sdk.repo.inbox;

import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PushInboxMessageFull;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The push inbox as Rx streams, with the unread count kept as a stream of its own.
 */
public interface InboxRepositoryRx {

    Single<List<PushInboxMessageFull>> fetchMessages(String after, int limit);

    Single<List<PushInboxMessageFull>> fetchLatestMessages(int limit);

    /**
     * Marks a message read and then refreshes the unread count.
     */
    Completable markAsRead(String id);

    Single<PersonalDeal> getSpecialOffer(String feedItemId, Boolean byId);

    /**
     * Forgets the unread count (it starts again from 0), for example after sign-out.
     */
    void clear();

    /**
     * The unread count and its later changes; with refresh true it is first fetched again from
     * the server, and a failing fetch ends the stream with that error.
     */
    Observable<Integer> observeUnreadCount(boolean refresh);

    /**
     * The unread count and its later changes, fetched first only when none is known yet; a failing
     * fetch is left out and the stream goes on.
     */
    Observable<Integer> observeUnreadCountDefault();

    default Observable<Integer> observeUnreadCount() {
        return observeUnreadCountDefault();
    }
}
