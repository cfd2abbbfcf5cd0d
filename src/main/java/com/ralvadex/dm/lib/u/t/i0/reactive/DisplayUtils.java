package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * View and screen helpers: keyboard, status bar, layout direction, locale, and restarting the app
 * at its launcher screen.
 */
public final class DisplayUtils {

    private static final long KEYBOARD_DELAY_MS = 200;

    private DisplayUtils() {
    }

    /**
     * Hides the soft keyboard opened for the given view; a null view (no focus) does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the keyboard for it once the view has been laid out.
     */
    public static void showKeyboardDelayed(final View view) {
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, KEYBOARD_DELAY_MS);
    }

    /**
     * Height of the system status bar, for screens drawn behind it.
     */
    public static int getStatusBarMarginFromResources(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Starts the app afresh at its launcher screen in a new task, dropping every screen that is
     * open; the extras, if any, go to the launcher screen.
     */
    public static void restartApp(Context context, Bundle extras) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * After the session was reset: restarts the app at its launcher screen on the main thread.
     */
    public static void reset(final Context context, final Bundle extras) {
        new Handler(Looper.getMainLooper()).post(() -> restartApp(context, extras));
    }
}
