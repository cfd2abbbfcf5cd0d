/*
 * A view model for a profile edit screen. It loads the current user, binds its fields into
 * data-binding observables and Rx subjects, and saves each edit by copying the bound user,
 * changing one field and sending the copy to updateUser. The constructor subscribes to the photo
 * upload list, to the app info (which sets the birth date format and the gender flag) and to a
 * combined birth date stream, then calls reloadUser. Edit actions pass through dispatchAction,
 * which drops them while loading is true and swaps them for AUTH when the session role is not
 * registered. The screen reads those actions from observeActions.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.BirthDateFormat;
import com.melvitec.sdk.model.City;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.Membership;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserTitle;
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.image.view.activities.PhotoViewerActivity;
import com.ralvadex.dm.lib.core.navigation.NavigationKeys;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.upload.model.ImageEvent;
import com.ralvadex.dm.lib.upload.model.UploadImage;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.core.utils.helpers.StringUtils;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.account.DeleteUserLauncher;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.LocalDate;

public class ProfileEditViewModel extends BaseViewModel {
    private final PhotoUploadPresenter photoUploadPresenter;
    private final UserSessionManager session;
    private final UserRepositoryRx userRepository;
    private final UserVehiclesRepositoryRx vehiclesRepository;
    private final Navigator navigator;
    private final DateTextFormatter birthDateFormatter;
    /**
     * The last user passed to bindUser. Each update method and the photo methods dereference it,
     * so they rely on a load or save having succeeded first.
     */
    private User user;

    public ProfileEditViewModel(
            BaseActivity baseActivity,
            UserSessionManager session,
            UserRepositoryRx userRepository,
            Navigator navigator,
            DateTextFormatter formatter,
            PhotoUploadPresenter photoUploadPresenter,
            ApplicationRepositoryRx appRepository,
            UserVehiclesRepositoryRx vehiclesRepository
    ) {
        super(baseActivity, session);
        this.session = session;
        this.userRepository = userRepository;
        this.navigator = navigator;
        this.birthDateFormatter = formatter;
        this.photoUploadPresenter = photoUploadPresenter;
        this.vehiclesRepository = vehiclesRepository;
        // The subjects used here are declared further down, but field initializers run before the
        // constructor body, so they already exist. The third stream uses combineLatest, so it
        // emits nothing until birthDate and birthDateFormat both have a value. After that, a
        // change to either one re-formats the date; for example, YEAR_AND_MONTH uses
        // formatMonthYear, and any other format uses formatDate. The formatted text is pushed to
        // messages.
        addDisposables(
                photoUploadPresenter
                        .getImages().observe()
                        .subscribe(this::checkPendingItems, timber.log.Timber::e),
                appRepository.fetchAppInfo(session.getToken(), true)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::applyAppInfo, timber.log.Timber::e),
                Observable.combineLatest(birthDate, birthDateFormat.map(format -> format == BirthDateFormat.YEAR_AND_MONTH), this::formatBirthDate)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showMessage, timber.log.Timber::e)
        );
        // This sets loading to true, so every edit action is dropped until this first load binds a
        // user or fails.
        reloadUser();
    }

    /**
     * The profile settings in the app info supply the birth date format, which feeds birthDateSet
     * and the formatting stream. The gender enabled value is exposed through observeFeatureFlag.
     */
    private void applyAppInfo(AppInfo appInfo) {
        setBirthDateFormat(appInfo.getProfile().getBirthDate().getFormat());
        featureEnabled.onNext(appInfo.getProfile().getGenderSettings().getEnabled());
    }

    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> fullName = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");

    /**
     * This runs after an upload finishes and the user has been fetched again. It rebinds the user,
     * clears the presenter's images and sets loadFinished back to false.
     */
    private void onSaveSuccess(User user) {
        bindUser(user);
        photoUploadPresenter.clearImages();
        loadFinished.onNext(false);
    }

    /**
     * loadFinished is also set to false on failure, so the upload indicator does not stay on.
     */
    private void onSaveError(Throwable error) {
        loadFinished.onNext(false);
        timber.log.Timber.e(error);
    }

    /**
     * These values are emitted on pendingAction for the screen. AUTH is never requested directly;
     * dispatchAction uses it in place of any action when the user is not registered.
     */
    public enum EditAction {
        AUTH,
        PHOTO,
        EDIN_NAME,
        ENTER_PHONE,
        ENTER_EMAIL,
        BIRTHDAY,
        GENDER,
        CITY,
        LOGOUT,
    }

    private void bindUser(User user) {
        this.user = user;
        // This clears the loading flag that reloadUser sets, so queued taps work again once a user
        // is bound.
        loading.set(false);
        // An empty string is pushed when there is no image or its URL is blank. Each bind pushes
        // one photoUrl and one avatar, so the pairs from observePhoto stay matched.
        photoUrl.onNext(user.getImage() != null && StringUtils.isNotBlank(user.getImage().getUrl()) ? user.getImage().getUrl() : "");
        fullName.set(formatFullName(user));
        name.onNext(formatFullName(user));
        avatar.onNext(DisplayUtils.createAvatar(getContext(), user, ColorIds.avatarBackground, ColorIds.avatarText, DimenIds.avatarTextSize));
        email.set(StringUtils.isNotBlank(user.getEmail()) ? user.getEmail() : "");
        phone.set(StringUtils.isNotBlank(user.getPhone()) ? user.getPhone() : "");
        // With no birth date, nothing is pushed and the previous value stays. The stored instant
        // is read in the UTC zone.
        if (user.getBirthDate() != null)
            birthDate.onNext(DateTimeUtilsKt.toLocalDate(user.getBirthDate(), DateTimeUtilsKt.utcZone()));
        // marketingOptIn holds the user's sex value, and updateMarketingOptIn writes it back
        // through setSex.
        marketingOptIn.set(user.getSex());
        cityName.set(user.getCity() != null ? user.getCity().getName() : "");
        authenticated.set(isAuthenticated());
        registered.onNext(isAuthenticated());
    }

    private void requestAction(EditAction action) {
        dispatchAction(action, true);
    }

    /**
     * Its only caller is requestAction, which passes requireAuth as true. A tap while loading is
     * dropped instead of queued. An unregistered user gets AUTH instead of the requested action.
     */
    private void dispatchAction(EditAction action, boolean requireAuth) {
        if (loading.get()) {
            return;
        }
        if (requireAuth && !isAuthenticated()) {
            pendingAction.onNext(EditAction.AUTH);
        } else {
            pendingAction.onNext(action);
        }
    }

    private boolean isAuthenticated() {
        return session.currentRole().isRegistered();
    }

    /**
     * Only the last item is checked. A null or empty list does nothing. If the last item is still
     * loading, loadFinished becomes true. Otherwise the user is fetched again so the new photo
     * gets bound. For example, a list of one finished image and then one loading image emits true.
     */
    private void checkPendingItems(List<UploadImage> list) {
        if (list != null && !list.isEmpty()) {
            UploadImage lastImage = list.get(list.size() - 1);
            if (lastImage.isLoading()) {
                loadFinished.onNext(true);
            } else {
                addDisposable(userRepository.getUser(true)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((user) -> onSaveSuccess(user), (error) -> onSaveError(error))
                );
            }
        }
    }

    /**
     * loading also acts as a lock: dispatchAction ignores every action while it is true.
     */
    public ObservableBoolean authenticated = new ObservableBoolean(false),
            loading = new ObservableBoolean();
    public ObservableField<Boolean> marketingOptIn = new ObservableField<>();
    public ObservableField<String> cityName = new ObservableField<>("");
    public io.reactivex.subjects.BehaviorSubject<String> photoUrl = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<Drawable> avatar = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * On success, the user returned by the server is bound, replacing the edited copy. On error,
     * only the base handling runs, so fields set before the call, such as cityName, keep their new
     * value until the next bind.
     */
    private void saveUser(User user) {
        ProgressSingleObserver<User> observer = new ProgressSingleObserver<User>(
                ProfileEditViewModel.this.getBaseActivity(),
                ProfileEditViewModel.this.getProgress()
        ) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                bindUser(user);
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
            }
        };
        userRepository.updateUser(user)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        // The observer is registered as a disposable so the request is disposed along with the
        // view model.
        addDisposable(observer);
    }

    /**
     * The title is prefixed only when it is present and not empty. For example, title Dr, name Ann
     * and last name Lee give "Dr Ann Lee", and with no title the result is "Ann Lee".
     */
    private String formatFullName(User user) {
        StringBuilder fullName = new StringBuilder();
        Optional.ofNullable(user.getTitle())
                .map(UserTitle::getTitle)
                .filter(title -> !title.isEmpty())
                .ifPresent(title -> fullName.append(title).append(" "));
        return fullName
                .append(user.getName())
                .append(" ")
                .append(user.getLastName())
                .toString();
    }

    public void reloadUser() {
        final ProgressSingleObserver<User> observer = new ProgressSingleObserver<User>(
                ProfileEditViewModel.this.getBaseActivity(),
                ProfileEditViewModel.this.getProgress()
        ) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                bindUser(user);
            }

            @Override
            public void handleError(Throwable error) {
                // loading is cleared before the base error handling so a failed load does not
                // block later actions.
                loading.set(false);
                super.handleError(error);
            }
        };
        // Set before the request and cleared in bindUser or on error. While it is true, user actions are
        // dropped.
        loading.set(true);
        userRepository.getUser(true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable(observer);
    }

    public void requestLogout() {
        // Logout goes through the auth gate, so an unregistered user gets AUTH instead.
        requestAction(ProfileEditViewModel.EditAction.LOGOUT);
    }

    /**
     * When restart is true, the session is reset with a progress indicator, and the app restarts
     * only after the reset succeeds. When it is false, nothing happens.
     */
    public void restartApp(boolean restart) {
        if (restart) {
            ProgressSingleObserver<UserRole> observer = new ProgressSingleObserver<UserRole>(
                    ProfileEditViewModel.this.getBaseActivity(),
                    ProfileEditViewModel.this.getProgress()
            ) {
                @Override
                public void onSuccess(UserRole userRole) {
                    super.onSuccess(userRole);
                    DisplayUtils.restartApp(ProfileEditViewModel.this.getContext(), null);
                }
            };
            session.reset()
                    .subscribeWith(observer);
            addDisposable(observer);
        }
    }

    public void refreshOnResume() {
        // This reloads fully, so loading is set again and actions are blocked until the user is
        // rebound.
        reloadUser();
    }

    public void refreshOnRetry() {
        reloadUser();
    }

    public void openPhotoViewer() {
        // The viewer receives a one-item list with the bound user's image, under the photos key,
        // starting at index 0.
        ArrayList<ImageInfo> images = new ArrayList<>();
        images.add(user.getImage());
        Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
        intent.putExtra("photos", images);
        intent.putExtra("start_index", 0);
        getContext().startActivity(intent);
    }

    public void onPhotoClick() {
        // A user with a non-blank photo URL goes through the auth gate with PHOTO. Otherwise
        // openSignIn opens the image selector directly, without the gate.
        ImageInfo imageUrl = user.getImage();
        if (imageUrl != null && StringUtils.isNotBlank(imageUrl.getUrl())) {
            requestAction(EditAction.PHOTO);
        } else {
            openSignIn();
        }
    }

    /**
     * This emits true when any vehicle has a non-trial membership in the ACTIVE state, stopping at
     * the first match. An empty list or no match emits false. membershipActive is a
     * PublishSubject, so only observers already subscribed get the result.
     */
    public void loadMembershipStatus() {
        ProgressSingleObserver<Boolean> observer = new ProgressSingleObserver<Boolean>(
                ProfileEditViewModel.this.getBaseActivity(),
                ProfileEditViewModel.this.getProgress()
        ) {
            @Override
            public void onSuccess(Boolean membershipResults) {
                super.onSuccess(membershipResults);
                membershipActive.onNext(membershipResults);
            }
        };
        vehiclesRepository
                .loadVehicles(true)
                .map(list -> {
                    for (Vehicle vehicle : list) {
                        Membership membership = vehicle.getMembership();
                        if (membership != null && !membership.getIsTrial() && membership.getState() == MembershipState.ACTIVE) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable(observer);
    }

    public void openPhotoPicker(boolean b) {
        // When b is true, this starts the delete-user flow with the current activity. When it is
        // false, nothing happens.
        if (b) {
            DeleteUserLauncher.startDeleteUser(getActivity());
        }
    }

    public void openBirthDateEditor() {
        requestAction(EditAction.BIRTHDAY);
    }

    public void openCityEditor() {
        requestAction(EditAction.CITY);
    }

    public void openGenderEditor() {
        requestAction(EditAction.GENDER);
    }

    public void startPhoneChange() {
        Objects.requireNonNull(NavigationKeys.Companion);
        // Unlike the editors, this is not gated by dispatchAction, so it runs even while loading
        // or when the user is unregistered.
        navigator.navigateByKeyForResult("KEY_PHONE_CHANGE_FLOW", 126);
    }

    protected void showMessage(String message) {
        messages.onNext(message);
    }

    public Observable<String> messages() {
        return messages.hide();
    }

    public void updateBirthDate(LocalDate birthDate) {
        // A future date is ignored and today is accepted. The date is pushed to birthDate before
        // saving, so the displayed text updates at once. It is stored as a UTC instant.
        if (!birthDate.isAfter(LocalDate.now())) {
            this.birthDate.onNext(birthDate);
            User newUser = user.copy();
            newUser.setBirthDate(DateTimeUtilsKt.toUtcInstant(birthDate));
            saveUser(newUser);
        }
    }

    private final io.reactivex.subjects.BehaviorSubject<Boolean> birthDateSet = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<BirthDateFormat> birthDateFormat = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * NONE makes birthDateSet false. Any other format makes it true, and YEAR_AND_MONTH also
     * switches the text to month and year.
     */
    protected void setBirthDateFormat(BirthDateFormat birthDateFormat) {
        this.birthDateSet.onNext(birthDateFormat != BirthDateFormat.NONE);
        this.birthDateFormat.onNext(birthDateFormat);
    }

    public void updateCity(City city) {
        // The city name shows at once. The rest of the user is refreshed from the save result.
        cityName.set(city.getName());
        User newUser = user.copy();
        newUser.setCity(city);
        saveUser(newUser);
    }

    public void updateEmail(String email) {
        // The email field is not set here; it changes only when bindUser runs with the saved user.
        User newUser = user.copy();
        newUser.setEmail(email);
        saveUser(newUser);
    }

    public void updateMarketingOptIn(Boolean marketingOptIn) {
        this.marketingOptIn.set(marketingOptIn);
        User newUser = user.copy();
        newUser.setSex(marketingOptIn);
        saveUser(newUser);
    }

    public void updateName(String name, String lastName, UserTitle title) {
        // The name and title fields update only when the saved user is bound.
        User newUser = user.copy();
        newUser.setName(name);
        newUser.setLastName(lastName);
        newUser.setTitle(title);
        saveUser(newUser);
    }

    public void openSignIn() {
        photoUploadPresenter.openImageSelector();
    }

    public void refreshFromServer() {
        // The cached user data is reset first, and only after that completes is the user fetched.
        // Unlike reloadUser, loading is not touched, so actions stay allowed during the refresh.
        final ProgressSingleObserver<User> observer = new ProgressSingleObserver<User>(
                ProfileEditViewModel.this.getBaseActivity(),
                ProfileEditViewModel.this.getProgress()
        ) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                bindUser(user);
            }
        };
        userRepository.resetUserData()
                .andThen(userRepository.getUser(true))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable(observer);
    }

    public void openNameEditor() {
        requestAction(EditAction.EDIN_NAME);
    }

    public void openEmailEditor() {
        requestAction(EditAction.ENTER_EMAIL);
    }

    public void openPhoneEditor() {
        requestAction(EditAction.ENTER_PHONE);
    }

    protected String formatBirthDate(LocalDate localDate, boolean makeMonth) {
        // A null date gives null instead of formatted text.
        if (localDate == null) {
            return null;
        }
        return makeMonth ? birthDateFormatter.formatMonthYear(localDate) : birthDateFormatter.formatDate(localDate);
    }

    /**
     * A PublishSubject keeps nothing, so an action emitted while no screen observes it is lost.
     */
    private PublishSubject<EditAction> pendingAction = PublishSubject.create();

    public Observable<EditAction> observeActions() {
        return pendingAction.hide();
    }

    private final io.reactivex.subjects.BehaviorSubject<String> messages = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<LocalDate> birthDate = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * loadFinished is true while the last upload is still loading and false after a save or error.
     * It replays the latest value to new subscribers.
     */
    public io.reactivex.subjects.BehaviorSubject<Boolean> loadFinished = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> featureEnabled = io.reactivex.subjects.BehaviorSubject.create();

    public Observable<LocalDate> birthDateStream() {
        return birthDate.hide();
    }

    public Observable<Boolean> birthDateSetStream() {
        return birthDateSet.hide();
    }

    public Observable<ImageEvent> observeProfileState() {
        return photoUploadPresenter.getEvents();
    }

    public Observable<Boolean> observeFeatureFlag() {
        return featureEnabled.hide();
    }

    public Observable<androidx.core.util.Pair<String, Drawable>> observePhoto() {
        // zip pairs the two subjects by emission order. Because both are BehaviorSubjects, a new
        // subscriber first gets the latest URL and avatar together.
        return Observable.zip(photoUrl, avatar, androidx.core.util.Pair::create);
    }

    public PublishSubject<Boolean> membershipActive = PublishSubject.create();

    public Observable<Boolean> observeMembershipActive() {
        // Only results emitted after subscribing reach the observer.
        return membershipActive;
    }

    /**
     * name receives the same formatted full name as the fullName field on each bind.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> name = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * registered mirrors authenticated as a stream and backs both visibility observables.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> registered = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * The full name of the bound user, as bindUser formats it.
     */
    public Observable<String> observeName() {
        return name.hide();
    }

    /**
     * Whether the photo header shows: only for a registered user, updated on every bindUser.
     */
    public Observable<Boolean> observePhotoVisibility() {
        return registered.hide();
    }

    /**
     * Whether the email row shows: only for a registered user, updated on every bindUser.
     */
    public Observable<Boolean> observeEmailVisibility() {
        return registered.hide();
    }

    public boolean hasPhone() {
        // bindUser stores an empty string for a blank phone, so this is false until a user with a
        // phone is bound.
        return StringUtils.isNotBlank(phone.get());
    }

    public boolean hasYearAndMonthBirthDate() {
        // This is false until the app info has supplied a format.
        return birthDateFormat.hasValue() && birthDateFormat.getValue() == BirthDateFormat.YEAR_AND_MONTH;
    }
}
