/*
 * Adapts the shared network error handling to profile requests: a conflict response shows the load
 * error dialog and a bad request shows the save error dialog, while every other case is left to
 * the base handler.
 */
package com.ralvadex.dm.lib.features.profile;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.scheduled.VehicleDialogs;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import retrofit2.Response;

public class ProfileUpdateHandler extends NetworkErrorHandler {

    public ProfileUpdateHandler(final BaseActivity activity, final UserSessionManager manager) {
        super(activity, manager);
    }

    @Override
    protected void onConflict(final Response e) {
        VehicleDialogs.showLoadErrorDialog(activity);
    }

    @Override
    protected void onBadRequest(final Response e) {
        VehicleDialogs.showSaveErrorDialog(activity);
    }
}
