package com.ralvadex.dm.lib.features.auth.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.auth.flow.AuthFlowNavigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.auth.logic.OtpAuthFlow;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import toothpick.config.Module;

/**
 * The PIN lock: hosts PinFragment (KEY_PIN_ENTER) for the user whose phone is stored, and behind
 * it the forgot-PIN screens of the auth flow container. A verified PIN ends the flow with
 * RESULT_OK, which the opening activity receives with request code 559.
 */
public class PinCheckActivity extends BaseActivity {

    AuthFlowNavigator flowNavigator;
    Navigator router;
    OtpAuthFlow authFlow;
    UserSessionManager sessionManager;

    @Override
    protected Module createCallbacks() {
        return new PinCheckModule(this);
    }

    @Override
    protected boolean isBypassAuth() {
        // This is the PIN check itself; checking again on resume would open it a second time.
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
            loadPinScreen();
        }
    }

    private void loadPinScreen() {
        ProgressSingleObserver<ScreenStruct> observer =
                new ProgressSingleObserver<ScreenStruct>(this, sessionManager) {
                    @Override
                    public void onSuccess(ScreenStruct screen) {
                        super.onSuccess(screen);
                        router.replaceWith(screen);
                    }
                };
        authFlow.startSkipFlow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposables(observer);
    }
}
