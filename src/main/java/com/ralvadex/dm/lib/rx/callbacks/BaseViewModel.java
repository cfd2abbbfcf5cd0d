package com.ralvadex.dm.lib.rx.callbacks;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ObservableState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * Holds the activity, session manager, loading stream and subscriptions shared by all view models.
 */
public class BaseViewModel extends androidx.databinding.BaseObservable {

    public final ObservableState viewState = new ObservableState();

    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Subscriptions added here are released together by clearDisposables.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    private final BaseActivity activity;

    private final UserSessionManager sessionManager;

    public BaseViewModel(BaseActivity activity, UserSessionManager sessionManager) {
        this.activity = activity;
        this.sessionManager = sessionManager;
    }

    protected UserSessionManager getNavigator() {
        return sessionManager;
    }

    /** The session manager that the observers built for this view model report to. */
    public UserSessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * The session manager again, under the name the observers of many view models take it by
     * (their network error handling reports session errors to it).
     */
    public UserSessionManager getErrorHandler() {
        return sessionManager;
    }

    // The session manager under the other names view models hand it to their observers by.

    public UserSessionManager getUserSessionManager() {
        return sessionManager;
    }

    public UserSessionManager getProgress() {
        return sessionManager;
    }

    public UserSessionManager getProgressHandler() {
        return sessionManager;
    }

    public UserSessionManager getLoadingHandler() {
        return sessionManager;
    }

    public UserSessionManager getUiHandler() {
        return sessionManager;
    }

    public UserSessionManager getProgressView() {
        return sessionManager;
    }

    /** The same session manager, under the name the auth view models use. */
    public UserSessionManager getAccessManager() {
        return sessionManager;
    }

    public String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * The session manager that progress observers report network errors to.
     */
    public UserSessionManager getBaseProgressShower() {
        return sessionManager;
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
        loadingSubject.onNext(false);
    }

    /**
     * Exposed without hiding the subject, so callers could cast it and push values.
     */
    public Observable<Boolean> loadingStream() {
        return loadingSubject;
    }

    /**
     * Disposes everything added so far.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Adds all given subscriptions in one call.
     */
    public void addDisposables(Disposable... disposables) {
        this.disposables.addAll(disposables);
    }

    protected void showLoading() {
        loadingSubject.onNext(true);
    }

    /**
     * Called by the screen with its arguments or saved state before it subscribes; does nothing
     * here.
     */
    public void initialize(android.os.Bundle bundle) {
    }

    /**
     * Called by the screen once its views are bound; subclasses start their work here.
     */
    public void onReady() {
    }
}
