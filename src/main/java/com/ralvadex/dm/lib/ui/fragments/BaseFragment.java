/*
 * Base class for the app's fragments. On attach it opens a dependency scope chained under the
 * application and the host activity. On create it injects its fields, and on detach it closes that
 * scope. In between it holds the RxJava subscriptions and view models that subclasses hand it, and
 * clears all of them in onDestroy. Several lifecycle callbacks dispatch an event on its bus. On
 * resume it reports the screen to analytics and sets the status bar colour, each only when a
 * subclass supplies a non-null value.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.inject.ServiceFactory;
import com.ralvadex.dm.lib.injection.fragments.FragmentArgumentsModule;

import app.events.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.mapbox.mapboxsdk.Mapbox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public class BaseFragment extends Fragment {

    protected Analytics analytics;
    protected XmlConfig config;

    private Scope scope;
    /**
     * View models registered by subclasses. Being a set, a view model registered twice is still
     * cleared only once in onDestroy.
     */
    private Set<BaseViewModel> presenters = new HashSet<>();
    /**
     * Subscriptions owned by this fragment, disposed by clearDisposables or onDestroy; the
     * container still accepts new ones after a clear.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One bus for all lifecycle events, handed out by two getters under different names.
     */
    private EventBus lifecycleSubject = new EventBus();

    public void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scope chain: application, the host activity's extra modules, the host activity, this fragment.
        List<Object> modules = new ArrayList<>();

        modules.add(App.getApp());
        // Requires the host to be a BaseActivity, because getHostActivity returns null for any
        // other activity.
        modules.addAll(getHostActivity().getExtraModules());
        modules.add(getHostActivity());
        modules.add(this);

        // Toothpick opens one scope per object, each a child of the previous one, and returns the
        // last. The fragment's scope therefore sees the bindings of all its ancestors.
        scope = Toothpick.openScopes(modules.toArray());
        Module module = createScope();
        // An override of createScope may return null; the fragment's scope then gets no module of
        // its own.
        if (module != null) {
            scope.installModules(module);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the scope opened in onAttach, and must come before the next line, which reads the
        // injected config.
        Toothpick.inject(this, scope);

        Mapbox.getInstance(getContext(), config.getMapboxToken());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes this fragment's subscriptions, then those of every registered view model,
        // before the destroy event goes out on the bus.
        clearDisposables();
        for (BaseViewModel presenter: presenters) {
            presenter.clearDisposables();
        }
        lifecycleSubject.dispatch(EventBus.Event.Destroyed.INSTANCE);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Closes only the scope keyed by this fragment, the last one opened in onAttach; the
        // application and activity scopes stay open.
        Toothpick.closeScope(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.dispatch(EventBus.Event.Created.INSTANCE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The default is null, so a screen is tracked only where getMenuResId is overridden, as
        // ToolbarFragment does.
        Integer menuId = getMenuResId();
        if (menuId != null) {
            analytics.trackScreen(requireActivity(), menuId, this.getClass());
        }

        Integer statusBarColor = getStatusBarColor();
        if (statusBarColor != null) {
            requireActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        lifecycleSubject.dispatch(EventBus.Event.Paused.INSTANCE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleSubject.dispatch(new EventBus.Event.SaveStateEventWithBundle(outState));
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.dispatch(EventBus.Event.Stopped.INSTANCE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.dispatch(EventBus.Event.Resumed.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lifecycleSubject.dispatch(new EventBus.Event.SaveStateEvent(savedInstanceState));
    }

    /**
     * Called from onAttach; a non-null result is installed in the fragment's scope.
     */
    public Module createScope() {
        return createModule();
    }

    /**
     * The fragment's own module; subclasses extend it with their bindings.
     */
    public Module createModule() {
        return new FragmentArgumentsModule(this);
    }

    /**
     * Returns null when the fragment is detached or its activity is not a BaseActivity.
     */
    public BaseActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof BaseActivity)) {
            return null;
        }

        return (BaseActivity) activity;
    }

    public Scope getScope() {
        return scope;
    }

    /**
     * The fragment's lifecycle events, under the name the map screens use.
     */
    public EventBus getLifecycleProvider() {
        return lifecycleSubject;
    }

    public EventBus getLifecycleSubject() {
        return lifecycleSubject;
    }

    /**
     * Delegates to the host activity, so it is only usable while attached to a BaseActivity.
     */
    public ServiceFactory getActivityComponent() {
        return getHostActivity().getModulesProvider2();
    }

    public void addDisposables(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            this.disposables.add(disposable);
        }
    }

    public void registerPresenter(BaseViewModel presenter) {
        presenters.add(presenter);
    }

    /**
     * Sets the arguments and returns this fragment, so creating it and setting its arguments can
     * be chained in one expression.
     */
    public BaseFragment withArguments(Bundle arguments) {
        setArguments(arguments);
        return this;
    }

    /**
     * Screen id passed to analytics in onResume; null, the default, skips tracking.
     */
    protected Integer getMenuResId() {
        return null;
    }

    /** The title string resource of the screen; null when it has none. */
    protected Integer getTitleRes() {
        return null;
    }

    /** The status bar colour of the screen; null keeps the activity's own. */
    protected Integer getStatusBarColor() {
        return null;
    }

    /**
     * Defaults to false; ToolbarFragment answers this from its view model instead.
     */
    public boolean isCancelable() {
        return false;
    }
}
