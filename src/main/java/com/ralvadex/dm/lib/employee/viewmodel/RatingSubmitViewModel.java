package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import g.a.o;

/**
 * Holds the rating and comment entered on the rate screen and submits them.
 */
public class RatingSubmitViewModel extends BaseViewModel {
    private String comment;
    private final EmployeeNavigator navigator;
    private final EmployeeViewModel repository;
    /**
     * Starts with no value, so subscribers get nothing until an error message is pushed.
     */
    private g.a.j0.a<String> commentSubject = g.a.j0.a.U0();
    /**
     * Rating starts at 0 and submit starts disabled; only a rating above 0 enables it.
     */
    private g.a.j0.a<Integer> ratingSubject = g.a.j0.a.V0(0);
    private final g.a.j0.a<Boolean> submitEnabledSubject = g.a.j0.a.V0(Boolean.valueOf(false));

    public RatingSubmitViewModel(BaseActivity activity, UserSessionManager sessionManager,
                                 EmployeeViewModel repository, EmployeeNavigator navigator) {
        super(activity, sessionManager);
        this.repository = repository;
        this.navigator = navigator;
    }

    private void onSubmitSuccess() {
        viewState.setState(LoadState.READY);
        navigator.close();
    }

    private void onSubmitError(Throwable e) {
        // The error text is pushed into the comment stream so the view can display it.
        commentSubject.e(e.toString());
        viewState.setState(LoadState.ERROR);
    }

    public o<LoadState> getLoadingState() {
        return viewState.observeState();
    }

    public o<String> observeComment() {
        return commentSubject.f0();
    }

    public o<Integer> observeRating() {
        return ratingSubject.f0();
    }

    public o<Boolean> observeSubmitEnabled() {
        return submitEnabledSubject.f0();
    }

    public void setRating(int value) {
        ratingSubject.e(value);
        submitEnabledSubject.e(value > 0);
    }

    /**
     * Sends the latest rating value and the last comment set; results are handled on the Android
     * main thread.
     */
    public void submitRating() {
        viewState.setState(LoadState.LOADING);
        addDisposable(repository.submitRating(ratingSubject.W0(), comment)
                .z(g.a.a0.c.a.a())
                .F(() -> onSubmitSuccess(),
                        e -> onSubmitError(e))
        );
    }

    public void setComment(String value) {
        this.comment = value;
    }
}
