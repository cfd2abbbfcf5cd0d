/*
 * Holds the edit-profile state as RxJava subjects and exposes them as read-only observables for
 * the fragment. Two groups of subjects are kept apart: the *Input subjects receive what the user
 * types and feed validation and saving, while the other subjects carry values out to the views.
 * initFromArguments fills the outgoing subjects from a serialized user. save sends the current
 * inputs and the selected title to UserUpdater off the main thread, then swaps in the returned
 * screen.
 */
package com.ralvadex.dm.lib.profile.edit;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserBase;
import com.melvitec.sdk.model.UserTitle;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.extensions.UserTitles;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class UserProfileViewModel extends BaseViewModel{

  private final UserUpdater updater;
  private final Navigator navigator18;
  private final Analytics analytics;

  private User user;

  /**
   * Defaults of "" let combineLatest emit at once, so validity starts at false rather than waiting
   * for all three fields.
   */
  private final BehaviorSubject<String> firstNameInput = BehaviorSubject.createDefault("");
  private final BehaviorSubject<String> lastNameInput = BehaviorSubject.createDefault("");
  private final BehaviorSubject<String> emailInput = BehaviorSubject.createDefault("");

  /**
   * Has no default, so email visibility is not pushed until initFromArguments runs.
   */
  private final BehaviorSubject<Boolean> emailRequiredSubject = BehaviorSubject.create();
  private final BehaviorSubject<Boolean> inputValidSubject = BehaviorSubject.createDefault(false);
  private final BehaviorSubject<Optional<UserTitle>> titleSubject = BehaviorSubject.create();
  private final BehaviorSubject<Boolean> titleVisibleSubject = BehaviorSubject.createDefault(false);
  private final BehaviorSubject<String> firstNameSubject = BehaviorSubject.createDefault("");
  private final BehaviorSubject<String> lastNameSubject = BehaviorSubject.createDefault("");
  private final BehaviorSubject<String> emailSubject = BehaviorSubject.createDefault("");
  /**
   * A publish subject, so the picker opens only on a fresh loadTitles call and is not replayed
   * when the view is recreated.
   */
  private final PublishSubject<TitleList> titleListSubject = PublishSubject.create();
  /**
   * Read by isValid on each input emission, so a change to it only takes effect on the next field
   * change.
   */
  private boolean emailRequired;

  public UserProfileViewModel(BaseActivity activity, UserSessionManager session, UserUpdater updater, Navigator navigator, Analytics analytics) {
    super(activity, session);
    this.updater = updater;
    this.navigator18 = navigator;
    this.analytics = analytics;

    // Saving is enabled only while the entered fields are valid
    addDisposable(Observable.combineLatest(firstNameInput, lastNameInput, emailInput, this::isValid)
        .subscribe(inputValidSubject::onNext, timber.log.Timber::e));
  }

  /**
   * When getUserTitles yields an empty Optional, nothing is emitted and the picker stays closed.
   */
  public void loadTitles() {
    UserTitles.getUserTitles(user)
        .map(TitleList::new)
        .ifPresent(titleListSubject::onNext);
  }

  public void close() {
    navigator18.goBack();
  }

  public Observable<String> getEmail() {
    return emailSubject.hide();
  }

  public Observable<String> getFirstName() {
    return firstNameSubject.hide();
  }

  public Observable<String> getLastName() {
    return lastNameSubject.hide();
  }

  /**
   * Maps the optional title to its display name; nothing is emitted before initFromArguments.
   */
  public Observable<String> getTitle() {
    return
        titleSubject.hide()
            .map(UserTitles::getTitleName);
  }

  public Observable<Boolean> isTitleVisible() {
    return titleVisibleSubject.hide();
  }

  /**
   * Reads the "USER" and "EMAIL_REQUIRED" keys. A missing flag reads as false, and a missing user
   * leaves all three names empty and the title absent.
   */
  public void initFromArguments(Bundle arguments) {
    user = (User) arguments.getSerializable("USER");
    emailRequired = arguments.getBoolean("EMAIL_REQUIRED");

    String firstName = Optional.ofNullable(user)
        .map(UserBase::getName)
        .orElse("");
    firstNameSubject.onNext(firstName);

    String lastName = Optional.ofNullable(user)
        .map(UserBase::getLastName)
        .orElse("");
    lastNameSubject.onNext(lastName);

    String email = Optional.ofNullable(user)
        .map(User::getEmail)
        .orElse("");
    emailSubject.onNext(email);

    titleSubject.onNext(Optional.ofNullable(user).map(User::getTitle));
    titleVisibleSubject.onNext(
        canShowTitle(user));

    emailRequiredSubject.onNext(emailRequired);
  }

  public Observable<Boolean> isInputValid() {
    return inputValidSubject.hide();
  }

  public Observable<Boolean> isEmailRequired() {
    return emailRequiredSubject.hide();
  }

  protected boolean canShowTitle(User user) {
    return UserTitles.hasUserTitles(user);
  }

  protected boolean isValid(String firstName, String lastName, String email) {

    // Email only matters when it is required. For example, not required gives true; required with
    // "" gives false; required with text that fails isValidEmail gives false.
    boolean isValidEmail = !emailRequired || !(TextUtils.isEmpty(email) || !DisplayUtils2.isValidEmail(email));

    return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && isValidEmail;
  }

  public Observable<TitleList> getTitleList() {
    return titleListSubject.hide();
  }

  protected void onSaved(ScreenStruct screenStruct) {
    navigator18.replaceWith(screenStruct);
  }

  /**
   * Sends the *Input values, not the seeded outgoing ones, with no image. The update runs on the
   * io scheduler and its result is handled on the main thread.
   */
  public void save() {

    analytics.trackEvent(StringRes.event_profile_save);
    io.reactivex.Single<ScreenStruct> single = updater.updateUser(
        firstNameInput.getValue(),
        lastNameInput.getValue(),
        emailInput.getValue(),
        null,
        UserTitles.getTitleOrNull(titleSubject.getValue()))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    // Calls super first so the progress observer's own success handling runs before navigating to
    // the returned screen.
    ProgressSingleObserver progress = new ProgressSingleObserver<ScreenStruct>(this.getBaseActivity(), this.getErrorHandler()){
      @Override
      public void onSuccess(ScreenStruct screenStructure) {
        super.onSuccess(screenStructure);
        UserProfileViewModel.this.onSaved(screenStructure);
      }
    };
    single.subscribeWith(progress);
    // Tracked by the view model, so disposing it also drops a pending save.
    addDisposable((Disposable) progress);
  }

  public void setEmail(String email) {
    emailInput.onNext(email);
  }

  public void setFirstName(String firstName) {
    firstNameInput.onNext(firstName);
  }

  public void setLastName(String lastName) {
    lastNameInput.onNext(lastName);
  }

  public void selectTitle(UserTitle newValue) {
    // The title is passed through UserTitles.filterTitleWithId before it is stored.
    titleSubject.onNext(UserTitles.filterTitleWithId(newValue));
  }
}
