/*
 * Wraps a single with a progress dialog, shown on subscription after the parent's start hooks and
 * dismissed after success or after the parent's error handling.
 */
package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.LoadingDialog;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.DialogController;

/**
 * Show and hide a progress dialog for long running singles
 * @param <T> Resulting single type
 */
public class ProgressSingleObserver <T> extends ErrorForwardingSingleObserver<T> {

    DialogController progress;

    /**
     * When false, the dialog stays open after an error, and only hideProgress closes it.
     */
    private boolean dismissOnError = true;

    public ProgressSingleObserver(BaseActivity activity, UserSessionManager sessionManager) {
        super(activity, sessionManager);
        this.progress = new DialogController(activity.getProgressDialog());
    }

    /**
     * Uses the given loading dialog instead of the activity's own progress dialog.
     */
    public ProgressSingleObserver(BaseActivity activity, UserSessionManager sessionManager, LoadingDialog progress) {
        super(activity, sessionManager);
        this.progress = new DialogController(progress);
    }

    public ProgressSingleObserver(BaseActivity activity, NetworkErrorHandler handler) {
        super(handler);
        this.progress = new DialogController(activity.getProgressDialog());
    }

    @Override
    protected void onStart() {
        super.onStart();
        progress.showDialog();
    }

    @Override
    public void onSuccess(T t) {
        // The parent runs its onFinished hook before the dialog is dismissed.
        super.onSuccess(t);
        progress.dismissDialog();
    }

    @Override
    public void onError(Throwable t) {
        // The parent first passes the error down its chain to the handler and then calls
        // onFinished, so both happen while the dialog is still showing.
        super.onError(t);
        if (dismissOnError) {
            progress.dismissDialog();
        }
    }

    public void hideProgress() {
        progress.dismissDialog();
    }

}
