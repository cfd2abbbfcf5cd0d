package com.melvitec.sdk.repo.chat;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Question;

import g.a.b;
import g.a.c0.a;
import g.a.v;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers each blocking call until subscription; exceptions reach subscribers as errors.
 */
public class ChatRepositoryRxImpl implements ChatRepositoryRx {

    private final ChatRepository chatRepository;

    public ChatRepositoryRxImpl(ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    @Override
    public b sendQuestion(final String dealerId, final String questionText) {

        return b.w(new a() {
            @Override
            public void run() throws RemotoApiException {
                chatRepository.sendQuestion(dealerId, questionText);
            }
        });
    }

    @Override
    public v<List<Question>> getQuestions(final String dealerId) {
        return v.v(new Callable<List<Question>>() {
            @Override
            public List<Question> call() throws RemotoApiException {
                return chatRepository.getQuestions(dealerId);
            }
        });
    }
}
