/*
 * Backs a data-retention and consent screen. On start it loads the user's UserSettings from the
 * repository and exposes boolean getters and a retention label for binding. Each setter writes
 * back only when the value changes: it edits the held settings and sends the whole object through
 * applySettings, which shows the activity's progress dialog. The constructor does not set
 * userRepository and appConfig; member injection fills them after construction, so it must have
 * run before onStart, loadSettings, the setters or isSupported. After every save attempt
 * settingsSubject emits, so views that use observeRefresh can re-read the getters.
 */
package com.ralvadex.dm.lib.data.settings;

import android.view.View;

import com.melvitec.sdk.model.RetentionPeriod;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.user.UserSettings;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DataRetentionPresenter extends BaseSettingsPresenter {

  /**
   * Stays null until member injection sets it, because the constructor never assigns it.
   */
  UserRepositoryRx userRepository;

  AppConfig appConfig;

  private final Analytics          tracker;

  /**
   * Starts as an empty object so that getters and setters have something to work on before the
   * first load finishes. onSettingsLoaded replaces it wholesale.
   */
  private UserSettings userSettings    = new UserSettings();
  /**
   * A BehaviorSubject replays its latest emission to new subscribers. hideProgress emits on it, so
   * it fires after each save ends, whether the save succeeded or failed.
   */
  private io.reactivex.subjects.BehaviorSubject<Object> settingsSubject = io.reactivex.subjects.BehaviorSubject.create();

  public DataRetentionPresenter(BaseActivity baseActivity, UserSessionManager userSessionManager,
                                Analytics tracker) {
    super(baseActivity, userSessionManager);
    this.tracker = tracker;
  }

  private void onSettingsError(Throwable throwable) {
    viewState.setValue(LoadState.fromError(throwable));
  }

  /**
   * The load state is marked ready and the settings are swapped before notifyChange, so bound
   * views re-read the getters against the new object.
   */
  private void onSettingsLoaded(UserSettings userSettings) {
    viewState.setValue(LoadState.READY);
    this.userSettings = userSettings;
    notifyChange();
  }

  private void logError(Throwable ex) {
    timber.log.Timber.e(ex);
  }


  /**
   * The held settings change before the request is sent, so the getters already return the new
   * period while the save is still running.
   */
  private void saveRetentionPeriod(RetentionPeriod retention) {
    userSettings.setRetentionPeriod(retention);
    applySettings();
  }

  private void applySettings() {
    // Because of observeOn, doFinally and the observer run on the main thread. The progress dialog
    // opens on subscription and closes on completion, on error or on disposal.
    final io.reactivex.Completable completable = userRepository.updateSettings(userSettings)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe((s) -> showProgress(s))
        .doFinally(() -> hideProgress());

    // The overrides call the base behaviour first. An error is then also logged through Timber,
    // and a completion triggers notifyChange so bindings refresh.
    final ErrorReportingObserver observer = new ErrorReportingObserver(getBaseActivity(), getErrorHandler()) {
      @Override
      public void onError(Throwable throwable) {
        super.onError(throwable);
        logError(throwable);
      }

      @Override
      public void onComplete() {
        super.onComplete();
        notifyChange();
      }
    };
    completable.subscribeWith(observer);
    addDisposable(observer);
  }

  /**
   * pos indexes the same list that built the labels, so a label and its period always match.
   * Returning true accepts the choice. The dialog is dismissed here because there is no positive
   * button to close it.
   */
  private boolean onRetentionSelected(List<RetentionPeriod> periods, MaterialDialog dialog, View v, int pos,
                                      CharSequence text) {
    final RetentionPeriod r = periods.get(pos);
    saveRetentionPeriod(r);

    dialog.dismiss();
    return true;
  }

  private void showProgress(Disposable s) {
    getBaseActivity().getProgressDialog().show();
  }

  private void hideProgress() {
    getBaseActivity().getProgressDialog().hide();
    settingsSubject.onNext(new Object());
  }

  public void setAnalyticsEnabled(boolean enabled) {
    // The comparison treats a null stored value as different from either boolean. For example, if
    // the stored value is null and enabled is false, false is written and the settings are saved.
    // This setter writes the dealer-answer flag.
    if (!Boolean.valueOf(enabled).equals(userSettings.getDealerAnswer())) {
      userSettings.setDealerAnswer(enabled);
      applySettings();
    }
  }

  public void setLocationEnabled(boolean enabled){

    // Same change-only rule as above; this setter writes the personal-offer flag.
    if (!Boolean.valueOf(enabled).equals(userSettings.getPersonalOffer())) {
      userSettings.setPersonalOffer(enabled);
      applySettings();
    }
  }

  public void setPersonalizedAds(boolean enabled){
    // Same change-only rule; this setter writes the request flag.
    if (!Boolean.valueOf(enabled).equals(userSettings.getRequest())) {
      userSettings.setRequest(enabled);
      applySettings();
    }
  }

  public void setCrashReportingEnabled(boolean enabled) {
    // Same change-only rule; this setter writes the special-offer flag.
    if (!Boolean.valueOf(enabled).equals(userSettings.getSpecialOffer())) {
      userSettings.setSpecialOffer(enabled);
      applySettings();
    }
  }

  @Override
  public void onStart() {
    loadSettings();
  }

  public void showRetentionDialog() {
    // The order of this list sets both the order of the dialog items and the index that is handed
    // back to onRetentionSelected.
    List<RetentionPeriod> periods = new ArrayList<>();
    periods.add(RetentionPeriod.DO_NOT_KEEP);
    periods.add(RetentionPeriod.KEEP_FOR1_DATE);
    periods.add(RetentionPeriod.KEEP_FOR1_WEEK);
    periods.add(RetentionPeriod.KEEP_FOR1_MONTH);
    periods.add(RetentionPeriod.KEEP_FOREVER);

    String[] labels = new String[periods.size()];
    // current stays -1 when the held period is null, and the dialog then opens with no item
    // preselected. Enum constants compare safely with ==.
    int current = -1;
    for (int i = 0; i < periods.size(); i++) {
      if (periods.get(i) == userSettings.getRetentionPeriod()) {
        current = i;
      }
      labels[i] = getString(getRetentionLabelRes(periods.get(i)));
    }


    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
    builder.items(labels);
    builder.backgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.dialogBackground));
    builder.widgetColorRes(ColorIds.dialogAccent);
    // The callback fires as soon as an item is tapped, rather than waiting for a confirm button.
    builder.alwaysCallSingleChoiceCallback();
    builder.itemsCallbackSingleChoice(current, (dialog, v, pos, text) -> onRetentionSelected(periods, dialog, v, pos, text));
    builder.title(StringRes.retentionTitle);
    builder.negativeText(StringRes.cancel);
    builder.onNegative((dialog, which) -> dialog.dismiss());
    builder.show();

    // The screen is tracked each time the dialog is shown, not when a period is chosen.
    tracker.trackScreen(getActivity(), StringRes.dataRetentionScreen, getActivity().getClass());
  }

  public boolean isAnalyticsEnabled() {
    return Boolean.TRUE.equals(userSettings.getDealerAnswer());
  }

  /**
   * hide() returns a plain Observable, so callers can only listen and cannot push values into the
   * subject.
   */
  public Observable<Object> observeRefresh() {
    return settingsSubject.hide();
  }

  public boolean isLocationEnabled() {
    return Boolean.TRUE.equals(userSettings.getPersonalOffer());
  }

  public boolean isPersonalizedAds(){
    return Boolean.TRUE.equals(userSettings.getRequest());
  }

  public Integer getRetentionLabel() {
    return getRetentionLabelRes(userSettings.getRetentionPeriod());

  }

  /**
   * A null period maps to the not-set label, and so does any constant the switch does not list.
   */
  protected int getRetentionLabelRes(RetentionPeriod period) {
    if (period == null) {
      return StringRes.retentionNotSet;
    }
    switch (period) {
      case DO_NOT_KEEP: return StringRes.retentionDoNotKeep;
      case KEEP_FOR1_DATE: return StringRes.retentionOneDay;
      case KEEP_FOR1_WEEK: return StringRes.retentionOneWeek;
      case KEEP_FOR1_MONTH: return StringRes.retentionOneMonth;
      case KEEP_FOREVER: return StringRes.retentionForever;
    }
    return StringRes.retentionNotSet;
  }

  public boolean isCrashReportingEnabled() {
    return Boolean.TRUE.equals(userSettings.getSpecialOffer());
  }

  /**
   * The load state is set to LOADING before subscribing. The result arrives on the main thread,
   * where it either replaces userSettings or turns into an error state.
   */
  public void loadSettings() {
    viewState.setValue(LoadState.LOADING);
    addDisposable(userRepository.getSettings()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe((s) -> onSettingsLoaded(s),
           (ex) -> onSettingsError(ex)));
  }

  /**
   * Reads the injected appConfig, so it depends on member injection having run.
   */
  public boolean isSupported() {
    return AppConfigLookup.isRecallEnabled(appConfig);
  }
}
