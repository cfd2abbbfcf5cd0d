package com.ralvadex.dm.lib.analytics;

import android.app.Activity;

/**
 * Int arguments are string resource ids; only setUserPropertyValue takes raw text.
 */
public interface Analytics {
    boolean isEnabled();
    void setUserPropertyResource(int property, int value);
    void setUserPropertyValue(int property, String value);
    void logScreen(Activity activity, int resName, Class<?> resClass);
    void logEvent(int resName, AnalyticsEvent... events);
}
