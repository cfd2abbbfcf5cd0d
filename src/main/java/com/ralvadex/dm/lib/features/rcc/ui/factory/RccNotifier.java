package com.ralvadex.dm.lib.features.rcc.ui.factory;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.features.main.ownership.ToastHelper;

/**
 * The remote control screen's short messages (a command being sent, a command that failed, the
 * vehicle's state), shown as toasts. Android queues toasts, so a message enqueued while another
 * one shows follows it.
 */
final class RccNotifier {

    private final Fragment fragment;

    RccNotifier(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Queues the message behind the one showing; nothing is shown while the screen is detached.
     */
    void enqueue(int messageResId) {
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the message over the activity, logged under the screen class that showed it.
     */
    void show(Activity activity, int messageResId, Class<?> source) {
        ToastHelper.show(activity, messageResId, source);
    }
}
