/*
 * Wraps the blocking ChatRepository in deferred Rx types, so the API call runs on subscription and
 * each subscription repeats it. A RemotoApiException from the repository arrives as the stream's
 * error.
 */
package com.melvitec.sdk.repo.chat;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Question;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class ChatRepositoryRxImpl implements ChatRepositoryRx {

    private final ChatRepository chatRepository;

    public ChatRepositoryRxImpl(ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    @Override
    public Completable sendQuestion(final String dealerId, final String questionText) {

        // Any exception the repository throws, including from its argument checks, surfaces as an
        // error of this Completable and not from sendQuestion itself.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                chatRepository.sendQuestion(dealerId, questionText);
            }
        });
    }

    @Override
    public Single<List<Question>> getQuestions(final String dealerId) {
        // Emits the list returned by the repository; a null list would fail the Single.
        return Single.fromCallable(new Callable<List<Question>>() {
            @Override
            public List<Question> call() throws RemotoApiException {
                return chatRepository.getQuestions(dealerId);
            }
        });
    }
}
