/*
 * Edits the current user's email. nameField holds the text and is bound two ways. loadUser fetches
 * the user, and onUserLoaded wires validation. The result is a save-enabled state that turns on
 * only for a valid value that differs from the loaded email. saveUser sends a copy of the user
 * with the new email. loadUser has to run before saveUser, because saveUser copies the user set by
 * onUserLoaded.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class UserProfileViewModel extends BaseViewModel {

    private final UserRepositoryRx userRepository;
    private final ApplicationRepositoryRx applicationRepository;
    /**
     * Written only by the validation subscription. It has no default, so save-enabled emits
     * nothing until the first validity value arrives.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> nameValidSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> saveEnabledSubject = io.reactivex.subjects.BehaviorSubject.create();
    public ObservableField<String> nameField;
    public User user;

    public UserProfileViewModel(BaseActivity baseActivity, UserSessionManager sessionManager,
                                UserRepositoryRx userRepositoryRx,
                                ApplicationRepositoryRx applicationRepositoryRx) {
        super(baseActivity, sessionManager);
        this.nameField = new ObservableField<>("");
        this.userRepository = userRepositoryRx;
        this.applicationRepository = applicationRepositoryRx;
    }

    private void setNameValid(Boolean valid) {
        nameValidSubject.onNext(valid);
    }

    /**
     * Observe when the save button should be enabled.
     * @return enabled state observable.
     */
    public Observable<Boolean> observeSaveEnabled() {
        return saveEnabledSubject.hide();
    }

    public void loadUser() {
        Single<User> observable = userRepository.getCurrentUser();

        ErrorForwardingSingleObserver<User> lastNameObserver =
                new ErrorForwardingSingleObserver<User>(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        // onUserLoaded is protected, so a subclass can change what happens with
                        // the loaded user.
                        onUserLoaded(user);
                    }
                };
        observable.subscribeWith(lastNameObserver);
        addDisposable((Disposable) lastNameObserver);
    }

    public Single<Boolean> checkNameNotEmpty() {
        return DataBindingRx.fromObservableField(nameField)
                .map(DisplayUtils2::isNotEmpty)
                .firstOrError();
    }

    protected void onUserLoaded(User user) {
        this.user = user;

        String name = user.getEmail();
        if (DisplayUtils2.isNotEmpty(name)) {
            // An empty email leaves the field as it is.
            nameField.set(name);
        }

        addDisposables(
            DataBindingRx.fromObservableField(nameField)
                .map(DisplayUtils2::isValid)
                .subscribe(this::setNameValid),
            Flowable.combineLatest(
                DataBindingRx.fromObservableField(nameField),
                nameValidSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                (f, v) -> v && !f.equals(user.getEmail()))
                .subscribe(saveEnabledSubject::onNext, timber.log.Timber::e)
        );
    }

    public Completable saveUser() {
        User updatedUser = user.copy();
        updatedUser.setEmail(nameField.get());

        return userRepository.updateUser(updatedUser)
                .ignoreElement()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
