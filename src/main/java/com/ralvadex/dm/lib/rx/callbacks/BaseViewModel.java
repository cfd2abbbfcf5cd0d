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
 * Holds the activity, navigator, loading stream and subscriptions shared by all view models.
 */
public class BaseViewModel extends androidx.databinding.BaseObservable {

    public final ObservableState viewState = new ObservableState();

    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Subscriptions added here are released together by clearDisposables.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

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

    public String getString(int id) {
        return getContext().getString(id);
    }

    /** The same session manager under the names the subclasses call it by. */
    protected UserSessionManager getSessionManager() {
        return navigator;
    }

    protected UserSessionManager getErrorHandler() {
        return navigator;
    }

    protected UserSessionManager getAccessManager() {
        return navigator;
    }

    protected UserSessionManager getProgressView() {
        return navigator;
    }

    protected UserSessionManager getUserSessionManager() {
        return navigator;
    }

    protected void showLoading() {
        loadingSubject.onNext(true);
    }

}
