package com.melvitec.sdk.repo.inbox;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PushInboxMessageFull;
import com.melvitec.sdk.model.PushInboxResponse;

import java.util.List;

/**
 * The user's push inbox, read synchronously.
 */
public interface InboxRepository {

    /**
     * One portion of the inbox starting at the cursor token (null for the newest messages).
     */
    PushInboxResponse getPushInbox(String token, Integer take) throws RemotoApiException;

    /**
     * The messages of the portion that starts at the cursor after (null for the newest).
     */
    List<PushInboxMessageFull> fetchMessages(String after, int limit) throws RemotoApiException;

    void markAsRead(String messageId) throws RemotoApiException;

    /**
     * The offer an inbox message points at; pushed tells the server it was opened from a push.
     */
    PersonalDeal getSpecialOffer(String offerId, Boolean pushed) throws RemotoApiException;

    int getUnreadCount() throws RemotoApiException;
}
