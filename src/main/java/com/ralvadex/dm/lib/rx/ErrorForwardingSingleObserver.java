package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.observers.DisposableSingleObserver;

public class ErrorForwardingSingleObserver <T> extends DisposableSingleObserver<T> {

    /**
     * Final, so the handler is fixed at construction; null disables error reporting.
     */
    private final NetworkErrorHandler handler;

    public ErrorForwardingSingleObserver(BaseActivity activity, UserSessionManager sessionManager) {
        this.handler = new NetworkErrorHandler(activity, sessionManager);
    }

    public ErrorForwardingSingleObserver(NetworkErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(T t) {
        onFinished();

    }

    /**
     * Runs when the request is subscribed; subclasses hook in under any of the names below.
     */
    @Override
    protected void onStart() {
        onRequestStarted();
    }

    protected void onRequestStarted() {
        onSubscribe();
    }

    protected void onSubscribe() {
        onLoadingStarted();
    }

    protected void onLoadingStarted() {
    }

    @Override
    public void onError(Throwable t) {
        handleError(t);
        onFinished();
    }

    /**
     * Runs once the request has ended, after its success or its error.
     */
    protected void onFinished() {
    }

    /**
     * The error path: subclasses that replace it take the error from the handler.
     */
    protected void handleError(Throwable t) {
        onRequestError(t);
    }

    protected void onRequestError(Throwable t) {
        onFailure(t);
    }

    protected void onFailure(Throwable t) {
        // A null handler means the error is swallowed.
        NetworkErrorHandler handler = this.handler;
        if (handler != null) {
            handler.handleThrowable(t);
        }
    }
}
