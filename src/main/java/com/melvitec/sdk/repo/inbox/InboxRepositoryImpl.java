package com.melvitec.sdk.repo.inbox;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PushInboxMessageFull;
import com.melvitec.sdk.model.PushInboxMessageUpdate;
import com.melvitec.sdk.model.PushInboxResponse;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

/**
 * A synchronous inbox repository implementation
 */
public class InboxRepositoryImpl implements InboxRepository {

    private final RemotoApiSync remotoApi;
    private final ErrorHandler defaultErrorHandler;
    private final Gson gson;

    public InboxRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
        this.remotoApi = remotoApi;
        this.defaultErrorHandler = new ErrorHandler(gson);
        this.gson = gson;
    }

    @Override
    public PushInboxResponse getPushInbox(String token, Integer take) throws RemotoApiException {
        try {
            return remotoApi.getPushInbox(token, take);
        } catch (RemotoHttpException e) {
            throw defaultErrorHandler.toApiException(e);
        }
    }

    @Override
    public List<PushInboxMessageFull> fetchMessages(String after, int limit) throws RemotoApiException {
        PushInboxResponse response = getPushInbox(after, limit);
        if (response == null || response.getItems() == null) {
            return Collections.emptyList();
        }
        return response.getItems();
    }

    @Override
    public void markAsRead(String messageId) throws RemotoApiException {
        Utils.requireValid(messageId, "messageId is null or invalid, messageId=" + messageId);
        try {
            remotoApi.updatePushInboxMessage(messageId, new PushInboxMessageUpdate(true));
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
            errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandler.build().toApiException(e);
        }
    }

    @Override
    public PersonalDeal getSpecialOffer(String offerId, Boolean pushed) throws RemotoApiException {
        Utils.requireValid(offerId, "offerId is null or invalid, offerId=" + offerId);
        try {
            return remotoApi.getPersonalDeal(offerId, pushed);
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
            errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw errorHandler.build().toApiException(e);
        }
    }

    /**
     * The server's count when it sends one, otherwise the unread messages of the first portion.
     */
    @Override
    public int getUnreadCount() throws RemotoApiException {
        PushInboxResponse response = getPushInbox(null, null);
        if (response == null) {
            return 0;
        }
        if (response.getUnreadCount() != null) {
            return response.getUnreadCount();
        }
        int unread = 0;
        if (response.getItems() != null) {
            for (PushInboxMessageFull message : response.getItems()) {
                if (!message.isRead()) {
                    unread++;
                }
            }
        }
        return unread;
    }
}
