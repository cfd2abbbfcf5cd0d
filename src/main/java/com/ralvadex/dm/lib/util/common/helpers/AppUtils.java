package com.ralvadex.dm.lib.util.common.helpers;

import android.content.Context;

import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import java.util.regex.Pattern;

/**
 * Text and phone helpers of the HTML view: HTML from the server is cleaned of scripts before it
 * is shown, and plain text keeps its line breaks.
 */
public final class AppUtils {

    private static final Pattern SCRIPT = Pattern.compile("(?is)<script[^>]*>.*?</script>");
    private static final Pattern TAG = Pattern.compile("<[a-zA-Z/!][^>]*>");

    private AppUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return DisplayUtils2.isEmpty(text);
    }

    public static void dial(Context context, String phone, Runnable onUnavailable) {
        DisplayUtils2.dial(context, phone, onUnavailable);
    }

    /** Removes script blocks and surrounding blank space. */
    public static String cleanHtml(String html) {
        return SCRIPT.matcher(html).replaceAll("").trim();
    }

    /** Text without any tags gets its line breaks as {@code <br>}; HTML is kept as it is. */
    public static String formatHtml(String html) {
        if (TAG.matcher(html).find()) {
            return html;
        }
        return html.replace("\r\n", "\n").replace("\n", "<br>");
    }
}
