package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.auth.flow.AuthFlowNavigator;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.navigation.ScreenRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import toothpick.config.Module;

/**
 * Account deletion: the PIN check's screens for the stored user, where the entered PIN, once the
 * server accepts it, deletes the account (DeleteUserModule binds the PIN to PinResetFlow).
 */
public class DeleteUserActivity extends PinCheckActivity {

    @Override
    protected Module createCallbacks() {
        return new DeleteUserModule(this);
    }

    /**
     * The deletion ends on PinResetFlow's empty screen key, which no router knows: there the
     * deleted user's session ends and the app is back at its start.
     */
    @Override
    public void setComponent(ScreenRouter router) {
        super.setComponent(new AuthFlowNavigator(this, sessionManager, getInjector().getInstance(AppConfig.class)) {
            @Override
            protected void unknownScreen(Command command) {
                if (command instanceof Forward && "".equals(((Forward) command).getScreenKey())) {
                    addDisposables(sessionManager.reset().observeOn(AndroidSchedulers.mainThread()).subscribe(role -> AuthNavigator.startSplash(DeleteUserActivity.this)));
                } else {
                    super.unknownScreen(command);
                }
            }
        });
    }
}
