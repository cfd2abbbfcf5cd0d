/*
 * Unchecked exception built from a Retrofit HTTP response that keeps its status code, its reason
 * text and the response itself.
 */
package com.melvitec.sdk.api.exception;

import java.util.Objects;

import retrofit2.HttpException;
import retrofit2.Response;

public class RemotoHttpException extends RuntimeException {
    private final int code;
    private final String message;
    /**
     * Marked transient, so Java serialization skips the response and it comes back null.
     */
    private final transient Response<?> response;

    public RemotoHttpException(HttpException e) {
        super(buildMessage(e.response()), e);
        code = e.response().code();
        message = e.response().message();
        response = e.response();
    }

    private static String buildMessage(Response<?> response) {
        // Runs inside the super call, so a null response fails here before any field is read.
        Objects.requireNonNull(response, "response == null");
        // For a 404 with reason Not Found this gives "HTTP 404 Not Found".
        return "HTTP " + response.code() + " " + response.message();
    }

    public int getCode() {
        return code;
    }

    public Response<?> getResponse() {
        return response;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + message;
    }

    public RemotoHttpException(Response<?> response) {
        super(buildMessage(response));
        code = response.code();
        message = response.message();
        this.response = response;
    }
}
