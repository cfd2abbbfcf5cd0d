/*
 * Holds the edit-user form state in BehaviorSubjects: first name, last name, title, a completeness
 * flag and a title list. The views observe these subjects and write back through the setters. The
 * constructor loads the current user once and fills the subjects. buildUser then copies that user
 * with the edited values. buildUser and saveChanges both read the user field, so they depend on
 * that load having succeeded.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserTitle;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.extensions.UserTitles;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class UserEditViewModel extends BaseViewModel {

    private User user;
    /**
     * The name subjects start at "" so observeCanSave can emit before the user loads.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> firstNameSubject = io.reactivex.subjects.BehaviorSubject.createDefault("");
    private final io.reactivex.subjects.BehaviorSubject<String> lastNameSubject = io.reactivex.subjects.BehaviorSubject.createDefault("");
    /**
     * Has no default value: observeTitle emits nothing until the load or setTitle supplies a
     * title.
     */
    private final io.reactivex.subjects.BehaviorSubject<Optional<UserTitle>> titleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> completeSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<TitleListHolder> titleListSubject = io.reactivex.subjects.BehaviorSubject.create();

    public UserEditViewModel(BaseActivity baseActivity, UserSessionManager sessionManager,
                             UserRepositoryRx userRepositoryRx) {
        super(baseActivity, sessionManager);

        Single<User> observable = userRepositoryRx.getCurrentUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<User> observer = new ErrorForwardingSingleObserver<User>(
                getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                UserEditViewModel.this.user = user;
                // Empty names are skipped, so the "" default or any text already typed stays in
                // place.
                if (DisplayUtils2.isNotEmpty(user.getName())) {
                    firstNameSubject.onNext(user.getName());
                }
                if (DisplayUtils2.isNotEmpty(user.getLastName())) {
                    lastNameSubject.onNext(user.getLastName());
                }
                titleSubject.onNext(Optional.ofNullable(user.getTitle()));
                completeSubject.onNext(isProfileComplete(user));
            }
        };
        observable.subscribeWith(observer);
        // The observer is registered for disposal together with the view model.
        addDisposable((Disposable) observer);
    }

    private boolean isProfileComplete(User user) {
        return UserTitles.hasUserTitles(user);
    }

    public void saveChanges() {
        Optional<List<UserTitle>> list = UserTitles.getUserTitles(user);
        // Emits a TitleListHolder only when UserTitles returns a list. When the Optional is empty,
        // subscribers see nothing.
        list.map(TitleListHolder::new).ifPresent(titleListSubject::onNext);
    }

    public Observable<String> observeLastName() {
        return lastNameSubject.hide().distinctUntilChanged();
    }

    public Observable<String> observeFirstName() { return firstNameSubject.hide().distinctUntilChanged(); }

    public Observable<Boolean> observeCanSave() {
        // Both subjects have defaults, so this emits at once and again on every edit. Example:
        // "Ana" with "" gives false, and "Ana" with "Ruiz" gives true. It does not use hide or
        // distinctUntilChanged, so repeated values pass through.
        return Observable.combineLatest(firstNameSubject, lastNameSubject, (firstName, lastName) -> !firstName.isEmpty() && !lastName.isEmpty());
    }

    public Observable<String> observeTitle() {
        return titleSubject.hide()
                .map(UserTitles::getTitleName);
    }

    public Observable<Boolean> observeComplete() {
        return completeSubject.hide();
    }

    public Observable<TitleListHolder> observeTitleList() {
        return titleListSubject.hide();
    }

    public Single<User> buildUser() {
        // The loaded user is copied, so the edits go into a new object and the user loaded at
        // construction stays as it was.
        User updatedUser = user.copy();
        // The current title Optional becomes either a title or null through UserTitles.
        updatedUser.setTitle(UserTitles.getTitleOrNull(titleSubject.getValue()));
        updatedUser.setName(firstNameSubject.getValue());
        updatedUser.setLastName(lastNameSubject.getValue());
        return Single.just(updatedUser).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void setLastName(String lastName) {
        lastNameSubject.onNext(lastName);
    }

    public void setFirstName(String firstName) {
        firstNameSubject.onNext(firstName);
    }

    public void setTitle(UserTitle title) {
        // The title passes through UserTitles.filterTitleWithId, and the Optional it returns is
        // stored.
        titleSubject.onNext(UserTitles.filterTitleWithId(title));
    }
}
