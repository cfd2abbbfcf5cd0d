/*
 * Implements the chat repository over the synchronous API client. Arguments are validated first,
 * then the request runs. An HTTP failure is converted into a RemotoApiException by an ErrorHandler
 * built for that failure, with status 404 registered to NotFoundException.
 */
package com.melvitec.sdk.repo.chat;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.Question;
import com.melvitec.sdk.model.QuestionBase;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

public class ChatRepositoryImpl implements ChatRepository {

    private final RemotoApiSync api;
    private final Gson gson;

    public ChatRepositoryImpl(RemotoApiSync api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    @Override
    public void sendQuestion(String dealerId, String text) throws RemotoApiException {
        // The message string is built on every call, valid or not, and includes the rejected id.
        Utils.checkValidId(dealerId, "dealerId is null or not valid, dealerId=" + dealerId);
        Utils.checkNotNull(text, "text is null");
        try {
            api.postDealerQuestion(dealerId, new QuestionBase(text));

        } catch (RemotoHttpException e) {
            // A fresh builder is created for each failure. Only the 404 mapping is registered, so
            // other statuses fall to the handler's defaults.
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public List<Question> getQuestions(String dealerId) throws RemotoApiException {
        Utils.requireValidId(dealerId, "dealerId is null or not valid, dealerId=" + dealerId);
        try {
            // Returns the question list unwrapped from the response body.
            return api.getUserQuestions(dealerId).getQuestions();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }
}
