/*
 * Holds app-wide default values as mutable static fields: a prefix, page size, timeout, attempts
 * and text.
 */
package com.ralvadex.dm.lib.preferences;

public class AppConstants {
    public static String appPrefix = "dm";
    public static int pageSize = 20;
    public static int timeoutSeconds = 30;
    public static String defaultText = "";
    public static int maxAttempts = 5;
}
