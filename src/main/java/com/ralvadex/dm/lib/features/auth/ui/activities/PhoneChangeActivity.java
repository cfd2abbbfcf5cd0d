package com.ralvadex.dm.lib.features.auth.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.auth.flow.AuthFlowNavigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.auth.logic.AuthSkipFlow;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import toothpick.config.Module;

/**
 * Changes the phone number (KEY_PHONE_CHANGE_FLOW) in the auth flow container: the new number
 * (KEY_PHONE_CHANGE), the SMS code sent to it (KEY_OTP), then the success screen
 * (KEY_PHONE_CHANGE_SUCCESS).
 */
public class PhoneChangeActivity extends BaseActivity {

    @Override
    protected Module createCallbacks() {
        return new PhoneChangeModule(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewIds.auth_flow_container);
        setContentView(container);
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        setComponent(getInjector().getInstance(AuthFlowNavigator.class));
        if (savedInstanceState == null) {
            loadFirstScreen();
        }
    }

    private void loadFirstScreen() {
        Navigator router = getInjector().getInstance(Navigator.class);
        ProgressSingleObserver<ScreenStruct> observer =
                new ProgressSingleObserver<ScreenStruct>(this, getInjector().getInstance(UserSessionManager.class)) {
                    @Override
                    public void onSuccess(ScreenStruct screen) {
                        super.onSuccess(screen);
                        router.replaceWith(screen);
                    }
                };
        getInjector().getInstance(AuthSkipFlow.class).startAuthSkip()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposables(observer);
    }
}
