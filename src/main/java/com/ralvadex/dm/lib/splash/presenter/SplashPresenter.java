/*
 * Runs the splash flow. restoreState reads a pending push and a country-change flag from the
 * Bundle, initialises the session, fetches the app status and the maintenance settings, and then
 * shows the maintenance, unsupported, expired-API or update screen, or moves on. The status fetch
 * is retried until it arrives. proceedToNextScreen decides where the app goes after the splash.
 * Maintenance settings are saved and replayed to subscribers through a behavior subject.
 * Subscriptions run on the io scheduler, deliver on the main thread and are passed to
 * addDisposable.
 */
package com.ralvadex.dm.lib.splash.presenter;

import android.os.Bundle;
import android.util.Pair;

import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.AppStatusType;
import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.notifications.PushNotificationRouter;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.u.t.i0.reactive.SslErrorChecker;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceAction;
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeNotificationInfo;
import com.ralvadex.dm.lib.features.maintenancemode.model.MaintenanceModeSettings;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.modules.auth.PinCheckNavigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.di.provider.MaintenanceModeRepository;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class SplashPresenter extends BaseViewModel {
  /**
   * Keeps the latest maintenance settings and replays them to every new subscriber of
   * maintenanceModeStream; only applyMaintenanceMode feeds it.
   */
  private final io.reactivex.subjects.BehaviorSubject<MaintenanceModeSettings> maintenanceModeSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final UserSessionManager userSession;
  private final AppStatusStore appStatusRepo;
  private final CatalogRepository userRepo;
  private final ApplicationRepositoryRx appRepo;
  private final DealersInteractor dealersRepo;
  private final MaintenanceModeRepository maintenanceRepo;
  private final Navigator navigator;
  private final PushNotificationRouter notificationManager;
  private final AppStartTracker sessionChecker;
  private final AppConfig config;
  private final AppConfigStorage maintenanceInfoStore;

  /**
   * Both are filled from the Bundle in restoreState. push tells userSession.init that a push is
   * pending and picks the notification route in proceedToNextScreen, and changingCountry is passed
   * to the next screen.
   */
  private boolean changingCountry;
  private Push push;

  public SplashPresenter(BaseActivity activity, UserSessionManager userSess,
      AppStatusStore appStatusRepo, CatalogRepository userRepo,
      ApplicationRepositoryRx appRepo, DealersInteractor dealersRepo,
      MaintenanceModeRepository maintenanceRepo, Navigator navigator,
      PushNotificationRouter notificationManager,
      AppStartTracker sessionChecker, AppConfig config,
      AppConfigStorage maintenanceInfoStore) {
    super(activity, userSess);
    this.userSession = userSess;
    this.appStatusRepo = appStatusRepo;
    this.userRepo = userRepo;
    this.appRepo = appRepo;
    this.dealersRepo = dealersRepo;
    this.maintenanceRepo = maintenanceRepo;
    this.navigator = navigator;
    this.notificationManager = notificationManager;
    this.sessionChecker = sessionChecker;
    this.config = config;
    this.maintenanceInfoStore = maintenanceInfoStore;
  }

  /**
   * Handles the Continue button of the update dialog. The dialog does not auto-dismiss, so it is
   * closed here before moving on.
   */
  private void dismissAndContinue(MaterialDialog dialog, DialogAction dialogAction) {
    dialog.dismiss();
    proceedToNextScreen();
  }

  /**
   * Handles the Update button. It opens the update URL and leaves the dialog showing, so Continue
   * can still be chosen afterwards.
   */
  private void onUpdateClick(String url, MaterialDialog dialog, DialogAction dialogAction) {
    DisplayUtils2.openUrl(getContext(), url);
  }

  private void showUnsupportedCustomer() {
    navigator.showScreen("KEY_UNSUPPORTED_CUSTOMER");
  }

  private void showMaintenanceMode() {
    navigator.showScreen("KEY_MAINTENANCE_MODE");
  }

  private void showUpdateDialog(String url) {
    ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());

    // The dialog is neither auto-dismissed nor cancelable, so it closes only through the Continue
    // callback.
    builder.setAutoDismiss(false);
    builder.setCancelable(false);
    builder.setIcon(androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableRes.updateDialogIcon));
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.updateDialogBackground));

    builder.setTitle(getString2(StringRes.updateDialogTitle));
    builder.setBodyText(getString2(StringRes.updateDialogMessage));

    builder.setPositiveTextRes(StringRes.updateDialogContinue);
    builder.setPositiveCallback(this::dismissAndContinue);

    builder.setNegativeTextRes(StringRes.updateDialogUpdate);
    builder.setNegativeCallback((dialog, dialogAction) -> onUpdateClick(url, dialog, dialogAction));

    builder.build().show();
  }

  private void showExpiredApiVersion() {
    navigator.showScreen("KEY_EXPIRED_API_VERSION");
  }

  /**
   * The requests are combined with zip, so a status comes only after all of them succeed, and the
   * combiners keep just the status. If any request fails, the whole Single fails and
   * fetchStatusOnline retries it.
   */
  private Single<AppStatusResponse> fetchAppStatus(UserRole role) {
    if (role == UserRole.POTENTIAL_USER
        || role.isRegistered()) {
      // Covers potential and registered users: the status, the app info for the session token and
      // the dealer availability. The dealer step yields a placeholder object, and its error is
      // replaced by a placeholder too, so a dealer failure cannot fail the zip.
      return Single.zip(
          appStatusRepo.getStatusOnce(),
          appRepo.getAppInfo(userSession.getToken()),
          dealersRepo.calculateAvailability().toSingle(Object::new).onErrorReturnItem(new Object()),
          StatusWithInfoCombiner.INSTANCE
      );
    } else if (role == UserRole.NO_USER) {
      // Users with no account fetch the national sales companies instead of the token-bound data.
      return Single.zip(
          appStatusRepo.getStatusOnce(),
          userRepo.getNationalSalesCompanies(),
          StatusWithSalesCombiner.INSTANCE
      );
    } else {
      return Single.error(new IllegalStateException("SplashViewModel#init userRole=" + role));
    }
  }

  /**
   * A null result becomes an empty Optional, and any fetch error is logged and also becomes empty,
   * so fetch errors do not fail this Single. doOnSuccess stores and publishes present settings
   * before subscribers receive the value.
   */
  private Single<Optional<MaintenanceModeSettings>> fetchMaintenanceMode() {
    return maintenanceRepo
        .fetchMaintenanceMode(AppConfigLookup.getSupportUrl(config))
        .map(Optional::ofNullable)
        .onErrorReturn(e -> {
          timber.log.Timber.e(e, "\u0421ouldn't get Maintenance Mode settings");
          return Optional.empty();
        })
        .doOnSuccess(this::handleMaintenanceSettings);
  }

  /**
   * A pending push is routed only for a registered user whose session is still valid. A potential
   * user, or a registered user whose session has expired, goes to the PIN check instead, and any
   * push is not routed here. Every other case opens the next screen from appStatusTracker for a
   * result, passing changingCountry.
   */
  private void proceedToNextScreen() {
    App.getApp().setBG(true);

    if (push != null && userSession.currentRole().isRegistered() && !sessionChecker.isSessionExpired()) {
      notificationManager.route(push).start(getContext());
    } else if (userSession.currentRole() == UserRole.POTENTIAL_USER
        || (userSession.currentRole().isRegistered() && sessionChecker.isSessionExpired())) {
      PinCheckNavigator.startPinCheck(getBaseActivity());
    } else {
      navigator.navigateForResult(ServiceLocator.appStatusTracker.newScreen(changingCountry), 562);
    }
  }

  /**
   * New notification info is written only when none is stored or the stored settings differ, so
   * fetching the same settings again leaves the saved info alone. The subject is updated on every
   * call.
   */
  private void applyMaintenanceMode(MaintenanceModeSettings settings) {
    if (maintenanceInfoStore.getMaintenanceModeInfo() == null
        || !maintenanceInfoStore.getMaintenanceModeInfo().getMaintenanceModeSettings().equals(settings)) {
      maintenanceInfoStore.setMaintenanceModeInfo(
          new MaintenanceModeNotificationInfo(null, false, settings));
    }

    maintenanceModeSubject.onNext(settings);

    timber.log.Timber.i("Maintenance Mode = %s", settings.toString());
  }

  private void handleMaintenanceSettings(Optional<MaintenanceModeSettings> modeSettingsOptional) {
    modeSettingsOptional.ifPresent((ValueConsumer<MaintenanceModeSettings>) this::applyMaintenanceMode);
  }

  // retried unless the error means the API version has expired
  private SingleSource fetchStatusOnline(UserRole role) {
    // Any error except an SSL error is retried a second later, until a status comes. An SSL error
    // reaches handleError, which shows the expired-API screen.
    return fetchAppStatus(role)
        .retryWhen(errors -> errors.flatMap(e -> SslErrorChecker.isSslError(e) ? io.reactivex.Flowable.error(e) : io.reactivex.Flowable.timer(1, java.util.concurrent.TimeUnit.SECONDS)));
  }

  /**
   * The environment string from appStatusRepo is used as the store link when set; otherwise the
   * link is the Play Store page for this app's package name.
   */
  public void openStore() {
    String url =
        appStatusRepo.getEnvironment() != null ? appStatusRepo.getEnvironment()
            : "http://play.google.com/store/apps/details?id=" + getBaseActivity().getPackageName();

    DisplayUtils2.openUrl(getContext(), url);
  }

  /**
   * Runs a separate maintenance check with a progress observer. An empty result, whether there are
   * no settings or the fetch failed, moves straight on. Present settings have already been stored
   * and published by doOnSuccess in fetchMaintenanceMode.
   */
  public void observeMaintenanceMode() {
    Single<Optional<MaintenanceModeSettings>> modeSettingsStream =
        fetchMaintenanceMode()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    ProgressSingleObserver<Optional<MaintenanceModeSettings>> newObserver =
        new ProgressSingleObserver<Optional<MaintenanceModeSettings>>(getBaseActivity(), getSessionManager()) {
          @Override
          public void onSuccess(Optional<MaintenanceModeSettings> modeSettingsOptional) {
            super.onSuccess(modeSettingsOptional);

            modeSettingsOptional.ifPresentOrElse((ValueConsumer<MaintenanceModeSettings>) this::proceedIfNeeded,
                SplashPresenter.this::proceedToNextScreen);
          }

          // Moves on unless the settings are enabled, the action is not NOTIFY and the current UTC
          // time lies between start and end. Example: enabled, BLOCK, start 09:00, end 11:00, now
          // 10:00, so all four tests are false and the splash stays. At 11:30 the end time has
          // passed, so it proceeds.
          private void proceedIfNeeded(MaintenanceModeSettings modeSettings) {
            if (!modeSettings.isEnabled()
                || modeSettings.getAction() == MaintenanceAction.NOTIFY
                || modeSettings.getStartTime().isAfter(org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC))
                || modeSettings.getEndTime().isBefore(org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC))) {
              proceedToNextScreen();
            }
          }
        };

    modeSettingsStream.subscribeWith(newObserver);

    addDisposable(newObserver);
  }

  public io.reactivex.Observable<MaintenanceModeSettings> maintenanceModeStream() {
    // hide() exposes the subject as a plain Observable, so callers cannot push values into it.
    return maintenanceModeSubject.hide();
  }

  /**
   * Fills push and changingCountry before the requests start, because proceedToNextScreen reads
   * them later. A null Bundle leaves both fields as they are.
   */
  public void restoreState(Bundle state) {
    if (state != null) {
      push = (Push) state.getSerializable("PUSH");
      changingCountry = state.getBoolean("CHANGE_COUNTRY");
    }

    // Session init yields the user role, and the role chooses the status requests. The status is
    // then paired with the maintenance settings, and a failed maintenance fetch does not fail the
    // pair.
    Single stream = userSession
        .init(push != null)
        .flatMap(this::fetchStatusOnline)
        .zipWith(fetchMaintenanceMode(), Pair::create)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    ErrorForwardingSingleObserver<Pair<AppStatusResponse, Optional<MaintenanceModeSettings>>> newObserver =
        new ErrorForwardingSingleObserver<Pair<AppStatusResponse, Optional<MaintenanceModeSettings>>>(getBaseActivity(), getSessionManager()) {
          @Override
          public void onError(Throwable e) {
            if (SslErrorChecker.isSslError(e)) {
              showExpiredApiVersion();
            } else {
              // Other errors, such as a failed session init, go to the base observer.
              super.onError(e);
            }
          }

          @Override
          public void onSuccess(
              Pair<AppStatusResponse, Optional<MaintenanceModeSettings>> successAndModeSettings) {
            super.onSuccess(successAndModeSettings);

            AppStatusResponse success = successAndModeSettings.first;
            Optional<MaintenanceModeSettings> modeSettingsOptional = successAndModeSettings.second;

            // a blocking maintenance window is active right now
            if (modeSettingsOptional.isPresent()
                && modeSettingsOptional.get().isEnabled()
                && modeSettingsOptional.get().getAction() == MaintenanceAction.BLOCK
                && modeSettingsOptional.get().getStartTime().isBefore(org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC))
                && modeSettingsOptional.get().getEndTime().isAfter(org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC))) {
              // Maintenance takes priority, so the status type is not checked while a blocking
              // window is active. Example: start 22:00, end 02:00 the next day, now 23:30 UTC
              // shows this screen even for an ACTUAL status.
              showMaintenanceMode();
              return;
            }

            // For a status that is not ACTUAL, the screen is chosen from the status stored in
            // appStatusRepo rather than from this response. The update URL still comes from this
            // response.
            if (success.getType() != AppStatusType.ACTUAL) {
              switch (appStatusRepo.getStatus().getType()) {
                case UNSUPPORTED:
                  showUnsupportedCustomer();
                  break;
                case UNSUPPORTED_API_VERSION:
                  showExpiredApiVersion();
                  break;
                case UPDATES_AVAILABLE:
                  // The dialog's Continue button still leads to proceedToNextScreen, so an
                  // available update does not stop the user.
                  showUpdateDialog(success.getUpdateUrl());
                  break;
              }
            } else {
              proceedToNextScreen();
            }
          }
        };

    stream
        .subscribeWith(newObserver);

    addDisposable(newObserver);
  }
}
