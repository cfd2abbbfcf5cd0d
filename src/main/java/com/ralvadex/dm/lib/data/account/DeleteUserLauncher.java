package com.ralvadex.dm.lib.data.account;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.dm.lib.features.auth.ui.activities.DeleteUserActivity;

/**
 * Opens the account deletion, which asks for the user's PIN before the account is deleted.
 */
public final class DeleteUserLauncher {

    private DeleteUserLauncher() {
    }

    public static void startDeleteUser(Activity activity) {
        activity.startActivity(new Intent(activity, DeleteUserActivity.class));
    }
}
