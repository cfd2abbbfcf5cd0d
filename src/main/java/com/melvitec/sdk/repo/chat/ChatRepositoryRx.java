package com.melvitec.sdk.repo.chat;

import com.melvitec.sdk.model.Question;

import g.a.b;
import g.a.v;

import java.util.List;

/**
 * Rx versions of ChatRepository; nothing runs until subscription.
 */
public interface ChatRepositoryRx {
    b sendQuestion(String dealerId, String text);
    v<List<Question>> getQuestions(String dealerId);
}
