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
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import g.a.b0.c_2;
import g.a.j0.a;
import g.a.j0.b;
import g.a.o;

/**
 * Holds the profile edit form state. The *Input fields receive what the user types. The *Subject
 * fields carry values pushed out to the view.
 */
public class UserProfileViewModel extends BaseViewModel{

  private final UserUpdater updater;
  private final Navigator navigator18;
  private final Analytics messenger;

  private User user;

  private final a<String> firstNameInput = a.V0("");
  private final a<String> lastNameInput = a.V0("");
  private final a<String> emailInput = a.V0("");

  private final a<Boolean> emailRequiredSubject = a.U0();
  private final a<Boolean> loadingSubject6 = a.V0(false);
  private final a<Optional<UserTitle>> titleSubject = a.U0();
  private final a<Boolean> titleVisibleSubject = a.V0(false);
  private final a<String> firstNameSubject = a.V0("");
  private final a<String> lastNameSubject = a.V0("");
  private final a<String> emailSubject = a.V0("");
  private final b<TitleList> titleListSubject = b.U0();
  /**
   * Set only in initFromArguments. isValid reads it, so the email rule depends on the arguments
   * having been applied first.
   */
  private boolean emailRequired;

  public UserProfileViewModel(BaseActivity activity, UserSessionManager session, UserUpdater updater, Navigator navigator, Analytics messenger) {
    super(activity, session);
    this.updater = updater;
    this.navigator18 = navigator;
    this.messenger = messenger;

    // Saving is enabled only while the entered fields are valid
    addDisposable(o.o(firstNameInput, lastNameInput, emailInput, this::isValid)
        .C0(loadingSubject6::e, m.a.a::e));
  }

  /**
   * Publishes the title list only when UserTitles returns one. Otherwise nothing is emitted and no
   * picker opens.
   */
  public void loadTitles() {
    UserTitles.getUserTitles(user)
        .map(TitleList::new)
        .ifPresent(titleListSubject::e);
  }

  public void close() {
    navigator18.goBack();
  }

  public o<String> getEmail() {
    return emailSubject.f0();
  }

  public o<String> getFirstName() {
    return firstNameSubject.f0();
  }

  public o<String> getLastName() {
    return lastNameSubject.f0();
  }

  public o<String> getTitle() {
    return
        titleSubject.f0()
            .k0(UserTitles::getTitleName);
  }

  public o<Boolean> isTitleVisible() {
    return titleVisibleSubject.f0();
  }

  /**
   * A missing "USER" entry leaves user null. The name and email fields then fall back to "", and
   * the title becomes an empty Optional.
   */
  public void initFromArguments(Bundle arguments) {
    user = (User) arguments.getSerializable("USER");
    emailRequired = arguments.getBoolean("EMAIL_REQUIRED");

    String firstName = Optional.ofNullable(user)
        .map(UserBase::getName)
        .orElse("");
    firstNameSubject.e(firstName);

    String lastName = Optional.ofNullable(user)
        .map(UserBase::getLastName)
        .orElse("");
    lastNameSubject.e(lastName);

    String email = Optional.ofNullable(user)
        .map(User::getEmail)
        .orElse("");
    emailSubject.e(email);

    titleSubject.e(Optional.ofNullable(user).map(User::getTitle));
    titleVisibleSubject.e(
        canShowTitle(user));

    emailRequiredSubject.e(emailRequired);
  }

  public o<Boolean> getLoading() {
    return loadingSubject6.f0();
  }

  public o<Boolean> isEmailRequired() {
    return emailRequiredSubject.f0();
  }

  /**
   * Protected so subclasses can change when the title control is shown.
   */
  protected boolean canShowTitle(User user) {
    return UserTitles.hasUserTitles(user);
  }

  /**
   * The email is checked only when it is required. Both names must always be non-empty.
   */
  protected boolean isValid(String firstName, String lastName, String email) {

    boolean isValidEmail = !emailRequired || !(TextUtils.isEmpty(email) || !DisplayUtils2.isValidEmail(email));

    return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && isValidEmail;
  }

  public o<TitleList> getTitleList() {
    return titleListSubject.f0();
  }

  protected void onSaved(ScreenStruct screenStruct) {
    navigator18.replaceWith(screenStruct);
  }

  /**
   * The analytics event is sent before the update call, so it is recorded even when the update
   * fails. The image argument is always null here. The values saved are the latest typed inputs,
   * not the initial values from the arguments.
   */
  public void save() {

    messenger.trackEvent(StringRes.event_profile_save);
    g.a.v<ScreenStruct> single = updater.updateUser(
        firstNameInput.W0(),
        lastNameInput.W0(),
        emailInput.W0(),
        null,
        UserTitles.getTitleOrNull(titleSubject.W0()))
        .N(g.a.i0.a.b())
        .B(g.a.a0.c.a.a());

    // On success, onSaved runs after the base observer's handling and replaces the current screen
    // with the result.
    ProgressSingleObserver progress = new ProgressSingleObserver<ScreenStruct>(this.getBaseActivity(), this.getErrorListener()){
      @Override
      public void onSuccess(ScreenStruct screenStructure) {
        super.onSuccess(screenStructure);
        UserProfileViewModel.this.onSaved(screenStructure);
      }
    };
    single.O(progress);
    // Registered so that disposing the view model cancels a save still in flight.
    addDisposable((c_2) progress);
  }

  public void setEmail(String email) {
    emailInput.e(email);
  }

  public void setFirstName(String firstName) {
    firstNameInput.e(firstName);
  }

  public void setLastName(String lastName) {
    lastNameInput.e(lastName);
  }

  /**
   * The chosen title is passed through filterTitleWithId before it is stored.
   */
  public void selectTitle(UserTitle newValue) {
    titleSubject.e(UserTitles.filterTitleWithId(newValue));
  }
}
