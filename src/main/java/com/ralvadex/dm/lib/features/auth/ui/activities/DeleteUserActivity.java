package com.ralvadex.dm.lib.features.auth.ui.activities;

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
}
