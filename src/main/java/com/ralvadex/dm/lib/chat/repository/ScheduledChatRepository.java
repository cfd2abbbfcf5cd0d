/*
 * Wraps another chat repository so that both of its calls are subscribed on the given scheduler,
 * which moves their work onto that scheduler. Results and errors pass through unchanged.
 */
package com.ralvadex.dm.lib.chat.repository;

import com.melvitec.sdk.model.Question;
import com.melvitec.sdk.repo.chat.ChatRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

public class ScheduledChatRepository implements ChatRepositoryRx {

    private final ChatRepositoryRx repository;
    private final Scheduler observeScheduler;

    public ScheduledChatRepository(ChatRepositoryRx repository,
                                   Scheduler observeScheduler) {
        this.repository = repository;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public Completable sendQuestion(String dealerId, String message) {
        // subscribeOn only chooses where subscription and upstream work run. Consumers still apply
        // their own observeOn, as the chat view model does before handling loaded questions.
        return repository.sendQuestion(dealerId, message).subscribeOn(observeScheduler);
    }

    @Override
    public Single<List<Question>> getQuestions(String dealerId) {
        return repository.getQuestions(dealerId).subscribeOn(observeScheduler);
    }
}
