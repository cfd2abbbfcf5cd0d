package com.ralvadex.dm.lib.chat.repository;

import com.melvitec.sdk.model.Question;
import com.melvitec.sdk.repo.chat.ChatRepositoryRx;

import g.a.b;
import g.a.u;
import g.a.v;

import java.util.List;

/**
 * Wraps another chat repository so results of both calls are delivered on the given scheduler; the
 * calls themselves are passed through unchanged.
 */
public class ScheduledChatRepository implements ChatRepositoryRx {

    private final ChatRepositoryRx repository;
    private final u observeScheduler;

    public ScheduledChatRepository(ChatRepositoryRx repository,
                                   u observeScheduler) {
        this.repository = repository;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public b sendQuestion(String dealerId, String message) {
        return repository.sendQuestion(dealerId, message).H(observeScheduler);
    }

    @Override
    public v<List<Question>> getQuestions(String dealerId) {
        return repository.getQuestions(dealerId).N(observeScheduler);
    }
}
