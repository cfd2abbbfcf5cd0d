/*
 * RxJava counterpart of the chat repository: a Completable for sending and a Single for listing
 * questions.
 */
package com.melvitec.sdk.repo.chat;

import com.melvitec.sdk.model.Question;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ChatRepositoryRx {
    Completable sendQuestion(String dealerId, String text);
    Single<List<Question>> getQuestions(String dealerId);
}
