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

    }

    @Override
    public void onError(Throwable t) {
        handleError(t);
    }

    /**
     * Where every error goes; subclasses that override it call super to keep the report.
     */
    public void handleError(Throwable t) {
        // A null handler means the error is swallowed.
        NetworkErrorHandler handler = this.handler;
        if (handler != null) {
            handler.handleThrowable(t);
        }
    }
}
