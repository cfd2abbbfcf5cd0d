/*
 * Holds the rate-employee form and submits it. setRating pushes the score into a BehaviorSubject
 * and enables submit only for scores above zero, and setComment stores the text in a plain field.
 * submitRating sends both through the repository. On success the screen closes through
 * EmployeeNavigator; on failure the error text goes to the comment stream and the state becomes
 * ERROR.
 */
package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

public class RatingSubmitViewModel extends BaseViewModel {
    private String comment;
    private final EmployeeNavigator navigator;
    private final EmployeeViewModel repository;
    private io.reactivex.subjects.BehaviorSubject<String> commentSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Starts at 0, so observers see 0 as soon as they subscribe, and submitRating sends 0 if
     * setRating was never called.
     */
    private io.reactivex.subjects.BehaviorSubject<Integer> ratingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(0);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> submitEnabledSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.valueOf(false));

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
        commentSubject.onNext(e.toString());
        viewState.setState(LoadState.ERROR);
    }

    public Observable<LoadState> getLoadingState() {
        return viewState.observeState();
    }

    public Observable<String> observeComment() {
        return commentSubject.hide();
    }

    public Observable<Integer> observeRating() {
        return ratingSubject.hide();
    }

    public Observable<Boolean> observeSubmitEnabled() {
        return submitEnabledSubject.hide();
    }

    public void setRating(int value) {
        ratingSubject.onNext(value);
        // For example, a rating of 3 enables submit, while 0 or a negative value disables it
        // again.
        submitEnabledSubject.onNext(value > 0);
    }

    /**
     * Sends the last value passed to setComment, or null if none was set. Results are observed on
     * the main thread so that onSubmitSuccess can close the screen there.
     */
    public void submitRating() {
        viewState.setState(LoadState.LOADING);
        addDisposable(repository.submitRating(ratingSubject.getValue(), comment)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> onSubmitSuccess(),
                        e -> onSubmitError(e))
        );
    }

    public void setComment(String value) {
        this.comment = value;
    }
}
