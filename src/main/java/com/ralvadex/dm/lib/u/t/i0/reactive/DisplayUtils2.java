package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.WeekFields;

/**
 * Helpers for leaving the app (links) and for the Bitmap form that the shared Gson writes as
 * Base64.
 */
public final class DisplayUtils2 {

    private DisplayUtils2() {
    }

    /**
     * Opens the link in the browser or store app that handles it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No application can open %s", url);
        }
    }

    /**
     * The bitmap as PNG, Base64 without line breaks.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reads what toBase64 wrote. Gson hands over the JSON text of the value, so the quotes around
     * the string are dropped first.
     */
    public static Bitmap fromBase64(String value) {
        String data = value;
        if (data.length() >= 2 && data.startsWith("\"") && data.endsWith("\"")) {
            data = data.substring(1, data.length() - 1);
        }
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The text direction that matches the layout direction (for numbers and prices that must
     * follow it).
     */
    public static int getTextDirection(Context context) {
        return isRtl(context) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyOrNull(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * Search text is valid when it has anything besides blanks.
     */
    public static boolean isValid(String text) {
        return !isBlank(text);
    }

    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static boolean isValidUrl(String text) {
        return text != null && URLUtil.isNetworkUrl(text) && Patterns.WEB_URL.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * A name is letters of any script, with inner spaces, hyphens and apostrophes.
     */
    public static boolean isValidName(String text) {
        return text != null && text.matches("\\p{L}+([ '\\-]\\p{L}+)*");
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The size no wider than the screen, the height scaled with the width.
     */
    public static Point fitToDisplay(Context context, Point size) {
        int screenWidth = getScreenWidth(context);
        if (size.x <= screenWidth || size.x == 0) {
            return size;
        }
        return new Point(screenWidth, Math.round((float) size.y * screenWidth / size.x));
    }

    public static Point getScaledSize(Context context, Point size) {
        return fitToDisplay(context, size);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * 0 without a network, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * The first day of the week in the user's locale.
     */
    public static DayOfWeek firstDayOfWeek() {
        return WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    }

    public static DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek();
    }

    /**
     * How far a Monday-first week turns to start on the locale's first day (for Collections.rotate).
     */
    public static int getWeekStartShift() {
        return (DayOfWeek.MONDAY.getValue() - firstDayOfWeek().getValue() + 7) % 7;
    }

    public static int getWeekDaysCount() {
        return DayOfWeek.values().length;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
    }

    /**
     * A push body as it shows in a notification: its HTML rendered to styled text.
     */
    public static CharSequence toDisplayText(String text) {
        return text == null ? "" : fromHtml(text);
    }

    public static String getShareTitle(Context context) {
        return getAppName(context);
    }

    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Opens a mail composer addressed to the given address; a null subject is left off.
     */
    public static void sendEmail(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The bare "mailto:" scheme limits the chooser to email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
    }

    public static void shareText(Context context, String text) {
        share(context, null, text);
    }

    /**
     * Sends a message (the dealer's details) through any app that sends text.
     */
    public static void sendMessage(Context context, String title, String message) {
        share(context, title, message);
    }

    public static void shareImage(Context context, Bitmap bitmap, String message) {
        DisplayUtils.shareImage(context, bitmap, message);
    }

    public static void showShareDialog(Context context, Bitmap bitmap, String message) {
        DisplayUtils.shareImage(context, bitmap, message);
    }

    public static void dial(Context context, String phone, Runnable onUnavailable) {
        DisplayUtils.dial(context, phone, onUnavailable);
    }

    public static void dialNumber(Context context, String phone, Runnable onUnavailable) {
        DisplayUtils.dial(context, phone, onUnavailable);
    }

    public static void callPhone(Context context, String phone, Runnable onUnavailable) {
        DisplayUtils.dial(context, phone, onUnavailable);
    }

    public static String formatCoordinates(double latitude, double longitude) {
        return DisplayUtils.formatCoordinates(latitude, longitude);
    }

    /**
     * Metres between two points, or null when either point lacks a part.
     */
    public static Double distance(Double latitude1, Double longitude1, Double latitude2, Double longitude2) {
        if (latitude1 == null || longitude1 == null || latitude2 == null || longitude2 == null) {
            return null;
        }
        float[] result = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, result);
        return (double) result[0];
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts Waze with a route to the point.
     */
    public static void openWaze(Context context, com.ralvadex.dm.lib.core.geo.GeoPoint point) {
        openNavigationApp(context, "com.waze",
                "https://waze.com/ul?ll=" + point.getLatitude() + "," + point.getLongitude() + "&navigate=yes");
    }

    /**
     * Starts Google Maps navigation to the point.
     */
    public static void openGoogleMaps(Context context, com.ralvadex.dm.lib.core.geo.GeoPoint point) {
        openNavigationApp(context, "com.google.android.apps.maps",
                "google.navigation:q=" + point.getLatitude() + "," + point.getLongitude());
    }

    /**
     * Starts Yandex.Navigator with a route to the point.
     */
    public static void openYandexNavi(Context context, com.ralvadex.dm.lib.core.geo.GeoPoint point) {
        openNavigationApp(context, "ru.yandex.yandexnavi",
                "yandexnavi://build_route_on_map?lat_to=" + point.getLatitude() + "&lon_to=" + point.getLongitude());
    }

    private static void openNavigationApp(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * The dealer's numbers one by one: an entry may hold several, split by commas or semicolons.
     */
    public static List<String> extractPhones(List<String> phones) {
        List<String> result = new ArrayList<>();
        if (phones == null) {
            return result;
        }
        for (String entry : phones) {
            if (entry == null) {
                continue;
            }
            for (String phone : entry.split("[,;]")) {
                if (!phone.trim().isEmpty()) {
                    result.add(phone.trim());
                }
            }
        }
        return result;
    }

    // Booking reminders in the device calendar (CalendarReminders), as push handling calls them.

    public static boolean isRemindersEnabled(Context context) {
        return CalendarReminders.isEnabled(context);
    }

    public static boolean canAddReminders(Context context) {
        return CalendarReminders.canAdd(context);
    }

    public static void addReminder(Context context, String title, String message,
                                   com.ralvadex.dm.lib.requests.model.DateRangeRequest slot,
                                   String requestId, java.util.List<Integer> minutesBefore) {
        CalendarReminders.add(context, title, message, slot, requestId, minutesBefore);
    }

    public static void removeReminder(Context context, String requestId) {
        CalendarReminders.remove(context, requestId);
    }

    /** The support address shown when the backend names none. */
    public static String getSupportContact(Context context) {
        return context.getString(com.ralvadex.dm.lib.StringRes.SUPPORT_URL);
    }
}
