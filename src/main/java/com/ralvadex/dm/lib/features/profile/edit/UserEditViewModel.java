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

import g.a.b0.c_2;
import g.a.o;
import g.a.v;

import java.util.List;

/**
 * Holds first name, last name and title while the user edits them. The current user is loaded as
 * soon as the view model is created.
 */
public class UserEditViewModel extends BaseViewModel {

    private User user;
    /**
     * Both name subjects start at "", so the save check has values before the user arrives.
     */
    private final g.a.j0.a<String> firstNameSubject = g.a.j0.a.V0("");
    private final g.a.j0.a<String> lastNameSubject = g.a.j0.a.V0("");
    private final g.a.j0.a<Optional<UserTitle>> titleSubject = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> completeSubject = g.a.j0.a.V0(false);
    private final g.a.j0.a<TitleListHolder> titleListSubject = g.a.j0.a.U0();

    public UserEditViewModel(BaseActivity baseActivity, UserSessionManager sessionManager,
                             UserRepositoryRx userRepositoryRx) {
        super(baseActivity, sessionManager);

        v<User> observable = userRepositoryRx.getCurrentUser()
                .B(g.a.a0.c.a.a());

        ErrorForwardingSingleObserver<User> observer = new ErrorForwardingSingleObserver<User>(
                getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                UserEditViewModel.this.user = user;
                // Empty names from the server leave the subjects at "".
                if (DisplayUtils2.isNotEmpty(user.getName())) {
                    firstNameSubject.e(user.getName());
                }
                if (DisplayUtils2.isNotEmpty(user.getLastName())) {
                    lastNameSubject.e(user.getLastName());
                }
                // A title that is absent is stored as an empty Optional, not as null.
                titleSubject.e(Optional.ofNullable(user.getTitle()));
                completeSubject.e(isProfileComplete(user));
            }
        };
        observable.O(observer);
        addDisposable((c_2) observer);
    }

    private boolean isProfileComplete(User user) {
        return UserTitles.hasUserTitles(user);
    }

    public void saveChanges() {
        Optional<List<UserTitle>> list = UserTitles.getUserTitles(user);
        // If the user has no title list, nothing is emitted.
        list.map(TitleListHolder::new).ifPresent(titleListSubject::e);
    }

    public o<String> observeLastName() {
        // Observers get a name again only when it changes.
        return lastNameSubject.f0().E();
    }

    public o<String> observeFirstName() { return firstNameSubject.f0().E(); }

    public o<Boolean> observeCanSave() {
        // Save is allowed only when both names are non-empty. For example, "Ann" with "" gives
        // false.
        return o.p(firstNameSubject, lastNameSubject, (firstName, lastName) -> !firstName.isEmpty() && !lastName.isEmpty());
    }

    public o<String> observeTitle() {
        return titleSubject.f0()
                .k0(UserTitles::getTitleName);
    }

    public o<Boolean> observeComplete() {
        return completeSubject.f0();
    }

    public o<TitleListHolder> observeTitleList() {
        return titleListSubject.f0();
    }

    /**
     * This is valid only after the user has loaded. Current subject values are read synchronously
     * into a copy of the user.
     */
    public v<User> buildUser() {
        User updatedUser = user.copy();
        updatedUser.setTitle(UserTitles.getTitleOrNull(titleSubject.W0()));
        updatedUser.setName(firstNameSubject.W0());
        updatedUser.setLastName(lastNameSubject.W0());
        return v.x(updatedUser).B(g.a.a0.c.a.a());
    }

    public void setLastName(String lastName) {
        lastNameSubject.e(lastName);
    }

    public void setFirstName(String firstName) {
        firstNameSubject.e(firstName);
    }

    public void setTitle(UserTitle title) {
        titleSubject.e(UserTitles.filterTitleWithId(title));
    }
}
