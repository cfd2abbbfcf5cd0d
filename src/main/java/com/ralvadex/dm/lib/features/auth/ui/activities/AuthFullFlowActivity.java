package com.ralvadex.dm.lib.features.auth.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.auth.flow.AuthFlowNavigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.auth.logic.CompanyAuthFlow;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import toothpick.config.Module;

/**
 * Hosts the whole sign-up and sign-in flow (KEY_AUTH_FLOW): country or sales company, phone, SMS
 * code, VIN, PIN, name and onboarding, all in the auth flow container. The first screen follows
 * from the national sales companies: a picker when there are several, else the next step for the
 * one company. The flow ends with RESULT_OK when its last screen asks to terminate the auth flows.
 */
public class AuthFullFlowActivity extends BaseActivity {

    AuthFlowNavigator flowNavigator;
    Navigator router;
    CompanyAuthFlow authFlow;
    UserSessionManager sessionManager;

    @Override
    protected Module createCallbacks() {
        return new AuthFlowModule(this);
    }

    @Override
    protected boolean isBypassAuth() {
        // The flow itself signs the user in, so it must open without a PIN check.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewIds.auth_flow_container);
        setContentView(container);
        setComponent(flowNavigator);
        if (savedInstanceState == null) {
            authFlow.setCountryChange(getIntent().getBooleanExtra(
                    ServiceLocator.appStatusTracker.countryChangeKey, false));
            loadFirstScreen();
        } else {
            authFlow.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        authFlow.saveState(outState);
    }

    private void loadFirstScreen() {
        ProgressSingleObserver<ScreenStruct> observer =
                new ProgressSingleObserver<ScreenStruct>(this, sessionManager) {
                    @Override
                    public void onSuccess(ScreenStruct screen) {
                        super.onSuccess(screen);
                        router.replaceWith(screen);
                    }
                };
        authFlow.getCompanies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposables(observer);
    }
}
