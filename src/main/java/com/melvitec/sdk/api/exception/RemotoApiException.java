/*
 * Base checked exception for the API whose cause is the RemotoHttpException kept in a mutable
 * field, not Throwable's own cause.
 */
package com.melvitec.sdk.api.exception;

public class RemotoApiException extends Exception {
    private RemotoHttpException baseException;

    public RemotoApiException() {
    }

    public RemotoHttpException getBaseException() {
        return baseException;
    }

    public void setBaseException(RemotoHttpException baseException) {
        this.baseException = baseException;
    }

    @Override
    public synchronized Throwable getCause() {
        return baseException;
    }

    public RemotoApiException(String detailMessage) {
        super(detailMessage);
    }

    public RemotoApiException(RemotoHttpException baseException) {
        super(baseException);
        this.baseException = baseException;
    }
}
