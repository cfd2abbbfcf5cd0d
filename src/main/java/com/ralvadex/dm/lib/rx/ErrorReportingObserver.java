package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * A observer that will listen for errors and if necessary
 * forward them using a [NetworkErrorHandler]
 */
public class ErrorReportingObserver extends DisposableCompletableObserver {

    private NetworkErrorHandler handler;

    public ErrorReportingObserver(BaseActivity activity, UserSessionManager sessionManager) {
        // Each observer creates its own handler bound to this activity and session.
        this.handler = new NetworkErrorHandler(activity, sessionManager);
    }

    public ErrorReportingObserver(NetworkErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable t) {
        handleError(t);
    }

    /**
     * The error path: subclasses that replace it take the error from the handler.
     */
    public void handleError(Throwable t) {
        onFailure(t);
    }

    protected void onFailure(Throwable t) {
        // A local copy so the null check and the call use the same reference.
        NetworkErrorHandler handler = this.handler;
        // A null handler makes errors silently dropped.
        if (handler != null) {
            handler.handleThrowable(t);
        }
    }
}
