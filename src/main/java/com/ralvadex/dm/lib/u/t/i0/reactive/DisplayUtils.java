package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Locale;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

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
    /**
     * Hides the keyboard that the view's window shows.
     */
    public static void hideKeyboard(View view) {
        hideKeyboard(view.getContext(), view);
    }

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

    /**
     * Makes room above an app bar that is drawn behind the status bar; a null bar is left alone.
     */
    public static void setupAppBar(com.google.android.material.appbar.AppBarLayout appBar) {
        if (appBar != null) {
            appBar.setPadding(appBar.getPaddingLeft(), getStatusBarMarginFromResources(appBar.getResources()),
                    appBar.getPaddingRight(), appBar.getPaddingBottom());
        }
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

    /**
     * Pixels for dp on this display (the system metrics, for views made before a context is at
     * hand).
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPxInt(int dp) {
        return dpToPx((float) dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A dimension resource read as a plain number (an aspect ratio kept as a dimen).
     */
    public static float getFloat(Resources resources, int dimenRes) {
        TypedValue value = new TypedValue();
        resources.getValue(dimenRes, value, true);
        return value.getFloat();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * "55.751244, 37.618423": six decimals, a dot as the decimal sign whatever the locale.
     */
    public static String formatCoordinates(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard once the view's pending input has been handled.
     */
    public static void hideKeyboardDelayed(final View view) {
        view.postDelayed(() -> hideKeyboard(view.getContext(), view), KEYBOARD_DELAY_MS);
    }

    public static void tintIcon(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, color);
            item.setIcon(icon);
        }
    }

    public static void tintMenuItem(MenuItem item, int color) {
        tintIcon(item, color);
    }

    /**
     * The image's height follows its width: ratio is width / height.
     */
    public static void setAspectRatio(ImageView view, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && view.getWidth() > 0 && ratio > 0) {
            params.height = Math.round(view.getWidth() / ratio);
            view.setLayoutParams(params);
        }
    }

    /**
     * Gives the image the full screen width's 16:9 height, so a header picture keeps its frame
     * whatever the device.
     */
    public static void fitImageHeight(ImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = Math.round(getScreenWidth(view.getContext()) * 9f / 16f);
            view.setLayoutParams(params);
        }
    }

    /**
     * Opens the dialler with the number filled in; without a dialler app, onUnavailable runs
     * (when given).
     */
    public static void dial(Context context, String phone, Runnable onUnavailable) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (onUnavailable != null) {
                onUnavailable.run();
            }
        }
    }

    public static void dialPhone(Context context, String phone, Runnable onUnavailable) {
        dial(context, phone, onUnavailable);
    }

    public static void callPhone(Context context, String phone, Runnable onUnavailable) {
        dial(context, phone, onUnavailable);
    }

    /**
     * Shares a picture with a message through the system chooser; the picture is written to the
     * app's cache and handed over by a content URI of the support library's FileProvider, whose
     * authority is the package name plus ".provider".
     */
    public static void shareImage(Context context, Bitmap bitmap, String message) {
        File dir = new File(context.getCacheDir(), "shared");
        dir.mkdirs();
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Timber.e(e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * A round avatar with the person's initials (first letters of the first and last name) in the
     * given text color and size on the given background color.
     */
    public static Drawable createAvatar(Context context, String firstName, String lastName,
                                        int backgroundColorRes, int textColorRes, int textSizeRes) {
        StringBuilder initials = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            initials.append(Character.toUpperCase(firstName.trim().charAt(0)));
        }
        if (!TextUtils.isEmpty(lastName)) {
            initials.append(Character.toUpperCase(lastName.trim().charAt(0)));
        }
        float textSize = context.getResources().getDimension(textSizeRes);
        int size = Math.round(textSize * 2.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, backgroundColorRes));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, textColorRes));
        paint.setTextSize(textSize);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        float baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(initials.toString(), size / 2f, baseline, paint);
        return new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable createAvatar(Context context, com.melvitec.sdk.model.UserVehicleAccess access,
                                        int backgroundColorRes, int textColorRes, int textSizeRes) {
        return createAvatar(context, access.getFirstName(), access.getLastName(), backgroundColorRes, textColorRes, textSizeRes);
    }

    public static Drawable createAvatar(Context context, com.melvitec.sdk.model.User user,
                                        int backgroundColorRes, int textColorRes, int textSizeRes) {
        return createAvatar(context, user.getName(), user.getLastName(), backgroundColorRes, textColorRes, textSizeRes);
    }

    /**
     * Makes a touch anywhere in the container outside a text field hide the keyboard; text fields
     * keep their own touch handling.
     */
    public static void setUpContainer(View view) {
        if (!(view instanceof android.widget.EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(v);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setUpContainer(group.getChildAt(i));
            }
        }
    }
}
