/*
 * Base for the app's activities: onCreate opens a Toothpick scope for the activity, injects its
 * services, wraps the subclass layout in a shared shell with a toolbar, and builds a screen
 * router. Subclasses steer this through overridable hooks such as getLayoutId, useInflatedToolbar,
 * isBypassAuth and getTrackingId. On resume, unless bypassed, it starts a PIN check when a
 * registered role's session has expired or the role is unknown. onActivityResult then leads to
 * EULA acceptance, onVerifiedUser or onAnyUserSession. View-model loading streams drive a shared
 * loading dialog, and subscriptions, the receiver and the scope are released in onDestroy.
 */
package com.ralvadex.dm.lib.commons.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.inject.ServiceFactory;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.navigation.NavigationFactory;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.u.t.i0.reactive.CustomTabsHelper;
import com.ralvadex.dm.lib.u.t.i0.reactive.RootDetectionManager;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.dialogs.LoadingDialog;
import com.ralvadex.dm.lib.domain.auth.PinScreenLauncher;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.agreement.activities.EulaAgreementActivity;
import com.mapbox.mapboxsdk.Mapbox;

import app.events.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public abstract class BaseActivity extends AppCompatActivity {

  // COMPONENTS
  ru.terrakok.cicerone.NavigatorHolder navigatorHolder;
  /**
   * Injected. It receives finishWithResult for request codes that onActivityResult does not handle
   * itself, and goBack when back is not allowed to finish the activity.
   */
  Navigator navigator;
    /**
     * Set by setComponent, or else created in onCreate from navigationFactory. It is attached to
     * navigatorHolder in onResumeFragments and removed again in onPause.
     */
    ScreenRouter screenRouter;

  /**
   * These fields are non-private so that BaseActivityInjector, in the same package, can fill them.
   * They stay null until initInjector has run.
   */
  AppStatusStore appStatusStore;
  NavigationFactory navigationFactory;
  UserSessionManager userSession;
  UserRepositoryRx userRepository;
  /**
   * Only its isSessionExpired is used here, in onResume.
   */
  AppStartTracker permissions;
  /**
   * setupLoader switches its monitoring on at every resume.
   */
  RootDetectionManager loader;
  AppConfigStorage appConfigStorage;
  XmlConfig config;

  // UI
    protected com.ralvadex.dm.lib.analytics.Analytics tracker;
    /**
     * Parent in the base layout that holds the toolbar and the subclass content. It stays null
     * when getLayoutId returns -1.
     */
    private LinearLayout contentContainer;
    private Toolbar toolbar;
    /**
     * Created in onCreate, toggled by setProgressVisible, and dismissed in onStop.
     */
    private LoadingDialog progressDialog;
    private App app;
    /**
     * View models passed to observe; onDestroy clears the disposables of each one. Because this is
     * a set, observing the same model twice keeps a single entry.
     */
    private Set<BaseViewModel> subscriptions = new HashSet<>();
    /**
     * clearSubscriptions clears this container, which disposes its members while still accepting
     * new ones afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * onCreate, onStart, onResume, onPause, onStop, onSaveInstanceState and onDestroy each
     * dispatch an event to this bus, so other objects can follow the activity's lifecycle.
     */
    private EventBus lifecycleEvents = new EventBus();

  // INJECTS
  private Scope injector;
    /**
     * The subclass content view. It starts as the base layout's ViewIds.content placeholder and is
     * swapped out by replaceContentView.
     */
    private View inflatedView;

    /**
     * Replaces inflatedView with a new layout at the same child index, so the new content sits
     * exactly where the old view was.
     */
    private void replaceContentView(int layoutId) {

        int index = contentContainer.indexOfChild(inflatedView);
        ViewGroup.LayoutParams params = inflatedView.getLayoutParams();
        contentContainer.removeView(inflatedView);

        // Inflating with attachToRoot false lets the view be added at the chosen index instead of
        // being appended.
        inflatedView = getLayoutInflater().inflate(layoutId, contentContainer, false);
        contentContainer.addView(inflatedView, index);
        // The old params are applied after addView, overriding the ones inflated from the new
        // layout's root.
        inflatedView.setLayoutParams(params);

    }

    /**
     * Opens a chain of scopes: the application, then any scopes from getExtraModules, then this
     * activity. The activity scope is the innermost and sees the outer bindings. onPreInit runs
     * before any scope is opened.
     */
    private void initInjector() {
    onPreInit();
    List<Object> modules = new ArrayList<>();
    modules.add(App.getApp());
    modules.addAll(getExtraModules());
    modules.add(this);
    injector = Toothpick.openScopes(modules.toArray());
    // By default createCallbacks returns an ActivityModule; a subclass that returns null installs
    // nothing.
    Module module = createCallbacks();
    if (module != null) {
      injector.installModules(module);
    }
    Toothpick.inject(this, injector);
  }
    /**
     * Adds subscriptions to the shared container so that clearSubscriptions and onDestroy dispose
     * them together.
     */
    public void addDisposables(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            this.disposables.add(disposable);
        }
    }

    /**
     * Resets the icon to getNavigationIconRes, and does nothing while no toolbar exists.
     */
    public void refreshNavigationIcon() {
    if (toolbar != null) {
      toolbar.setNavigationIcon(getNavigationIconRes());
    }
  }


  /**
   * Does nothing unless a toolbar exists and the subclass enables the navigation icon. The icon
   * read back from the toolbar is tinted with navigationIconTint in SRC_ATOP mode, which keeps the
   * drawable's shape but replaces its colour.
   */
  public void setNavigationIcon2(Drawable icon) {
    if (toolbar != null && isNavigationIconEnabled()) {
      toolbar.setNavigationIcon(icon);
      Drawable defaultIcon = toolbar.getNavigationIcon();
      defaultIcon.setColorFilter(getResources().getColor(ColorIds.navigationIconTint),
          PorterDuff.Mode.SRC_ATOP);
    }
  }
  /** The name the sidebar uses for setNavigationIcon2. */
  public void setNavigationIcon(Drawable icon) {
    setNavigationIcon2(icon);
  }

  /**
   * If this is called before onCreate's null check, onCreate keeps this router instead of building
   * its own.
   */
  public void setComponent(ScreenRouter screenRouter) {
    this.screenRouter = screenRouter;
  }

  /**
   * The router that shows this activity's screens, as set by setComponent.
   */
  public ScreenRouter getComponent() {
    return screenRouter;
  }

    /**
     * Registers the view model for cleanup in onDestroy and feeds its loading stream into the
     * loading dialog on the main thread. An error in the stream is only logged, and it ends that
     * subscription.
     */
    public void observe(BaseViewModel viewModel) {
        subscriptions.add(viewModel);
        addDisposables(viewModel.loadingStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setProgressVisible, Timber::e));
    }

    protected void setProgressVisible(boolean visible) {
        if (visible && !progressDialog.isShowing()) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

  /**
   * setSupportActionBar routes the toolbar's home and menu clicks through onOptionsItemSelected;
   * subclasses can turn this off with shouldSetSupportActionBar.
   */
  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
    if (shouldSetSupportActionBar()) {
      setSupportActionBar(toolbar);
    }
  }
  /**
   * Unlike refreshNavigationIcon, this does not check for a null toolbar, so it needs a layout
   * that has one.
   */
  public void applyNavigationIcon() {
    toolbar.setNavigationIcon(DrawableRes.navigationIcon);
  }

  /**
   * Runs only when getLayoutId is not -1; otherwise no base layout or toolbar is set up here. The
   * subclass layout replaces the content placeholder. The toolbar slot is then either replaced by
   * an inflated toolbar at the same index, or hidden while createToolbar supplies one, which is
   * null by default.
   */
  protected void initContentView(Bundle savedInstanceState) {
    int contentLayout = getLayoutId();
    if (contentLayout != -1) {
      setContentView(LayoutIds.activityBase);
      inflatedView = findViewById(ViewIds.content);
      contentContainer = findViewById(ViewIds.contentContainer);
      replaceContentView(getLayoutId());
      if (useInflatedToolbar()) {
        View placeholder = findViewById(ViewIds.toolbarPlaceholder);
        toolbar = (Toolbar) getLayoutInflater().inflate(LayoutIds.toolbar, contentContainer, false);
        int index = contentContainer.indexOfChild(placeholder);
        contentContainer.removeViewAt(index);
        contentContainer.addView(toolbar, index);
        setToolbar(toolbar);
      } else {
        findViewById(ViewIds.toolbarPlaceholder).setVisibility(View.GONE);
        setToolbar(createToolbar());
      }
    }
  }

    /**
     * Binds the current content view, so it must run after initContentView has set that view.
     */
    public void bindModel(int variableId, BaseViewModel viewModel) {
        ViewDataBinding binding = DataBindingUtil.bind(getContentView());
        binding.setVariable(variableId, viewModel);
    }
  protected void setupLoader() {
    loader.setMonitoring(true);
  }

  /**
   * Disposes everything added through addDisposables and observe; the container stays usable for
   * later additions.
   */
  public void clearSubscriptions() {
    disposables.clear();
  }

  @SuppressLint("MissingPermission")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (shouldSetOrientation())
      // если эта функция не переназначена, то задает ориентацию 1
      setRequestedOrientation(getOrientation());
    // Injection comes first because config and navigationFactory are used right after
    // super.onCreate.
    initInjector();
    super.onCreate(savedInstanceState);
    // This needs config, so it must follow initInjector. It also runs before initContentView
    // inflates any layout that might hold a map view.
    Mapbox.getInstance(this, config.getMapboxToken());
    CustomTabsHelper.warmUp(this);
    // Keeps a router supplied earlier through setComponent; otherwise the factory builds one for
    // this activity.
    if (screenRouter == null) {
      screenRouter =
          navigationFactory.createRouter(this);
    }
    initContentView(savedInstanceState);
    // The loading dialog exists only from this point on, after initContentView.
    progressDialog = new LoadingDialog(this);
    app = (App) getApplication();
    IntentFilter screenStateFilter = new IntentFilter();
    screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
    // Registered through LocalBroadcastManager; onDestroy unregisters it through the same manager.
    LocalBroadcastManager.getInstance(this).registerReceiver(screenOffReceiver, screenStateFilter);
    // Passes the saved state to lifecycle listeners; it is null on a first launch.
    lifecycleEvents.dispatch(new EventBus.Event.SaveStateEvent(savedInstanceState));
  }

    public EventBus getLifecycleEvents() {
        return lifecycleEvents;
    }

    public View getContentView() {
        return inflatedView;
    }


    protected Navigator getNotifier() {
    return navigator;
  }

  /**
   * The PIN-check result and codes 562 and 570 are handled alike. On RESULT_OK the app is marked
   * with setBG(true), and the user goes either to EulaAgreementActivity or to onVerifiedUser. On
   * any other result, the ANY_USER role gets onAnyUserSession and every other role finishes. Code
   * 571 finishes with RESULT_CANCELED only when cancelled. Every other code goes to
   * navigator.finishWithResult with the extras, or with an empty bundle.
   */
  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 570 is the EULA agreement request started below
        if( requestCode == PinScreenLauncher.REQUEST_PIN_CHECK || requestCode == 562 || requestCode == 570 ){
            if (resultCode == RESULT_OK) {
                app.setBG(true);
                // A fresh User is the fallback when getCurrentUser fails. The identity check
                // current != user tells that fallback apart from a real user, so a failed lookup
                // leads to onVerifiedUser. blockingGet blocks the calling thread until the
                // repository answers.
                User user = new User();
                User current = userRepository.getCurrentUser()
                        .onErrorReturnItem(user)
                        .blockingGet();
                // For example, an unaccepted EULA with a non-empty actual EULA id opens the
                // agreement screen. If both documents are accepted, or every unaccepted one has an
                // empty id, onVerifiedUser runs.
                if (current != user && ((!current.getIsEulaAccepted() && !TextUtils.isEmpty(current.getActualEulaId())
                        || !current.getIsPrivacyPolicyAccepted() && !TextUtils.isEmpty(current.getActualPrivacyPolicyId())))) {
                    Intent intent = new Intent(this, EulaAgreementActivity.class);
                    startActivityForResult(intent, 570);
                } else {
                    onVerifiedUser();
                }
    } else if (userSession.currentRole() == UserRole.ANY_USER) {
      onAnyUserSession();
    } else finish();
    } else if (requestCode == 571) {
      if (resultCode == RESULT_CANCELED) {
        setResult(RESULT_CANCELED, data);
        finish();
      }
    } else if (data != null && data.getExtras() != null) {
      navigator.finishWithResult(requestCode, data.getExtras());
    } else navigator.finishWithResult(requestCode, new Bundle());
  }

  @Override
  public void onBackPressed() {
    // By default back goes through navigator.goBack; only subclasses whose shouldFinishOnBack
    // returns true get the system behaviour.
    if (shouldFinishOnBack()) {
      super.onBackPressed();
    } else {
      navigator.goBack();
    }
  }

  protected Toolbar createToolbar() {
    return null;
  }

  public int getNavigationIconRes() {
    return DrawableRes.defaultNavigationIcon;
  }

  public Toolbar getToolbar() {
    return toolbar;
  }

  /**
   * -1 means there is no content layout, and initContentView then does nothing.
   */
  protected int getLayoutId() {
    return -1;
  }

  protected int getOrientation() {
    return 1;
  }

  /**
   * When this is false, setNavigationIcon2 ignores its argument.
   */
  protected boolean isNavigationIconEnabled() {
    return false;
  }

  protected boolean shouldSetOrientation() {
    return true;
  }

  protected boolean shouldFinishOnBack() {
    return false;
  }

  /**
   * Returning true skips the PIN check in onResume, as WebViewActivity does.
   */
  protected boolean isBypassAuth() {
    return false;
  }

  protected void onAnyUserSession() { }
  protected void onVerifiedUser() { }

  /**
   * Null turns off screen tracking in onResume.
   */
  protected Integer getTrackingId() {
    return null;
  }

  /**
   * Runs at the start of initInjector, before any scope exists, so injected fields are still null
   * here.
   */
  protected void onPreInit() { }

  protected boolean shouldSetSupportActionBar() {
    return true;
  }

  /**
   * Returning false hides the toolbar placeholder and takes the toolbar from createToolbar
   * instead.
   */
  protected boolean useInflatedToolbar() {
    return true;
  }

  protected void onCleanup() { }

  /**
   * After super.onDestroy, this disposes the activity's own subscriptions and each observed view
   * model's, unregisters the receiver, and closes this activity's scope. It then runs onCleanup
   * and notifies listeners last.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
      clearSubscriptions();
    for (BaseViewModel vm : subscriptions) {
      vm.clearDisposables();
    }
      LocalBroadcastManager.getInstance(this).unregisterReceiver(screenOffReceiver);
      Toothpick.closeScope(this);
    onCleanup();
    lifecycleEvents.dispatch(EventBus.Event.Destroyed.INSTANCE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The home button is handled as back, so it follows shouldFinishOnBack.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onPause() {
      // Removing the navigator while paused leaves navigation commands with the holder instead of
      // an inactive screen; onResumeFragments attaches it again.
      navigatorHolder.removeNavigator();
    super.onPause();
    lifecycleEvents.dispatch(EventBus.Event.Created.INSTANCE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Example: an expired session with a registered role starts the PIN check. So does the UNKNOWN
    // role. An expired session with ANY_USER, or any bypassing subclass, reaches setBG(false).
    if (!isBypassAuth()) {
        if( permissions.isSessionExpired() && userSession.currentRole().isRegistered() )
        {
            PinScreenLauncher.startPinCheck(this);
        } else  if (userSession.currentRole() == UserRole.UNKNOWN) {
            PinScreenLauncher.startPinCheck(this);
        }else {
            app.setBG(false);
        }
    } else {
        app.setBG(false);
    }
      // Runs on every resume, whether or not the PIN check was started.
      setupLoader();
    Integer trackingName = getTrackingId();
    if (trackingName != null) {
      tracker.trackScreen(this, trackingName, getClass());
    }
    lifecycleEvents.dispatch(EventBus.Event.Paused.INSTANCE);
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
      // Attaches the router only after fragments have resumed, mirroring its removal in onPause.
      navigatorHolder.setNavigator(screenRouter);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    lifecycleEvents.dispatch(new EventBus.Event.SaveStateEventWithBundle(outState));
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycleEvents.dispatch(EventBus.Event.Stopped.INSTANCE);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Dismisses a dialog that is still showing; getProgressDialog is null only when onCreate did
    // not get as far as creating it.
    if (getProgressDialog() != null && getProgressDialog().isShowing()) getProgressDialog().dismiss();
    lifecycleEvents.dispatch(EventBus.Event.Resumed.INSTANCE);
  }

  @Override
  protected void onUserLeaveHint() {
    // Marks the app with setBG(true) when the user leaves, for example through Home. onResume
    // clears it again unless it starts the PIN check.
    app.setBG(true);
    super.onUserLeaveHint();
  }

  protected Module createCallbacks() {
    return new ActivityModule(this);
  }

  public Scope getInjector() {
    return injector;
  }

  /**
   * Returns a new empty list by default. Entries are opened as scopes between the application and
   * this activity.
   */
  public List<Object> getExtraModules() {
    return new ArrayList<>();
  }

  /** The name most activities use for getModulesProvider2. */
  public ServiceFactory getModulesProvider() {
    return getModulesProvider2();
  }

  /**
   * The provider comes from the application, not from the activity scope.
   */
  public ServiceFactory getModulesProvider2() {
    return App.getApp().getModulesProvider();
  }

  public LoadingDialog getProgressDialog() {
    return progressDialog;
  }

  /**
   * On a screen-off action this marks the app with setBG(true); a null action or any other action
   * is ignored.
   */
  private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action == null) return;
      switch (action) {
        case Intent.ACTION_SCREEN_OFF:
          app.setBG(true);
      }
    }
  };

}
