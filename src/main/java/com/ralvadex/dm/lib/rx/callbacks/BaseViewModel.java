package com.ralvadex.dm.lib.rx.callbacks;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import g.a.b0.b;
import g.a.b0.c_2;
import g.a.o;

/**
 * Holds the activity, navigator, loading stream and subscriptions shared by all view models.
 */
public class BaseViewModel extends androidx.databinding.a {

    public final ObservableState viewState = new ObservableState();

    private final g.a.j0.a<Boolean> loadingSubject = g.a.j0.a.U0();

    /**
     * Subscriptions added here are released together by clearDisposables.
     */
    protected final b disposables = new b();

    private final BaseActivity activity;

    private final UserSessionManager navigator;

    public BaseViewModel(BaseActivity activity, UserSessionManager navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    protected UserSessionManager getNavigator() {
        return navigator;
    }

    public Activity getActivity() {
        return activity;
    }

    public BaseActivity getBaseActivity() {
		return activity;
	}

    /**
     * The activity itself serves as the context, so resources resolve against it.
     */
    public Context getContext() {
        return activity;
    }

    public String getString2(int id) {
        return getContext().getString(id);
    }

    protected void hideLoading() {
        loadingSubject.e(false);
    }

    /**
     * Exposed without hiding the subject, so callers could cast it and push values.
     */
    public o<Boolean> loadingStream() {
        return loadingSubject;
    }

    /**
     * Disposes everything added so far.
     */
    public void clearDisposables() {
        disposables.f();
    }

    public void addDisposable(c_2 disposable) {
        disposables.b(disposable);
    }

    /**
     * Adds all given subscriptions in one call.
     */
    public void addDisposables(c_2... disposables) {
        this.disposables.e(disposables);
    }

    protected void showLoading() {
        loadingSubject.e(true);
    }

}
