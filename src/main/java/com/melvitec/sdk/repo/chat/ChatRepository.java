/*
 * Blocking contract for posting a question to a dealer and listing that dealer's questions.
 */
package com.melvitec.sdk.repo.chat;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Question;

import java.util.List;

public interface ChatRepository {
    void sendQuestion(String dealerId, String text) throws RemotoApiException;
    List<Question> getQuestions(String dealerId) throws RemotoApiException;
}
