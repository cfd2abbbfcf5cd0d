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

import g.a.b;
import g.a.b0.c_2;
import g.a.h_2;
import g.a.o;
import g.a.v;

/**
 * Edits the user's email through nameField. Save is enabled only while the text is valid and
 * differs from the loaded email.
 */
public class UserProfileViewModel extends BaseViewModel {

    private final UserRepositoryRx userRepository;
    private final ApplicationRepositoryRx applicationRepository;
    private g.a.j0.a<Boolean> nameValidSubject = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> saveEnabledSubject = g.a.j0.a.U0();
    public ObservableField<String> nameField;
    private User user;

    public UserProfileViewModel(BaseActivity baseActivity, UserSessionManager sessionManager,
                                UserRepositoryRx userRepositoryRx,
                                ApplicationRepositoryRx applicationRepositoryRx) {
        super(baseActivity, sessionManager);
        this.nameField = new ObservableField<>("");
        this.userRepository = userRepositoryRx;
        this.applicationRepository = applicationRepositoryRx;
    }

    private void setNameValid(Boolean valid) {
        // Pushes the current validity into the subject that gates the save button.
        nameValidSubject.e(valid);
    }

    /**
     * Observe when the save button should be enabled.
     * @return enabled state observable.
     */
    public o<Boolean> observeSaveEnabled() {
        return saveEnabledSubject.f0();
    }

    public void loadUser() {
        v<User> observable = userRepository.getCurrentUser();

        ErrorForwardingSingleObserver<User> lastNameObserver =
                new ErrorForwardingSingleObserver<User>(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        onUserLoaded(user);
                    }
                };
        observable.O(lastNameObserver);
        // The observer is registered for disposal so that the request ends with the view model.
        addDisposable((c_2) lastNameObserver);
    }

    public v<Boolean> checkNameNotEmpty() {
        return DataBindingRx.fromObservableField(nameField)
                .x(DisplayUtils2::isNotEmpty)
                .u();
    }

    /**
     * Binding starts only after the user loads, because the save check compares against the loaded
     * email.
     */
    protected void onUserLoaded(User user) {
        this.user = user;

        String name = user.getEmail();
        // An empty email leaves the field as it is.
        if (DisplayUtils2.isNotEmpty(name)) {
            nameField.set(name);
        }

        addDisposables(
            DataBindingRx.fromObservableField(nameField)
                .x(DisplayUtils2::isValid)
                .J(this::setNameValid),
            h_2.h(
                DataBindingRx.fromObservableField(nameField),
                nameValidSubject.N0(g.a.a.LATEST),
                (f, v) -> v && !f.equals(user.getEmail()))
                .K(saveEnabledSubject::e, m.a.a::e)
        );
    }

    /**
     * Saving needs a user to have loaded first, otherwise the user field is null.
     */
    public b saveUser() {
        User updatedUser = user.copy();
        updatedUser.setEmail(nameField.get());

        return userRepository.updateUser(updatedUser)
                .w()
                .z(g.a.a0.c.a.a());
    }
}
