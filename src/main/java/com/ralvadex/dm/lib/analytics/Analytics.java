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

    default void track(int resName, AnalyticsEvent... events) {
        logEvent(resName, events);
    }

    default void trackEvent(int resName, AnalyticsEvent... events) {
        logEvent(resName, events);
    }

    default void send(int resName, AnalyticsEvent... events) {
        logEvent(resName, events);
    }

    default void event(int resName, AnalyticsEvent... events) {
        logEvent(resName, events);
    }

    default void log(int resName, AnalyticsEvent... events) {
        logEvent(resName, events);
    }

    default void logEventWithParam(int resName, AnalyticsEvent... events) {
        logEvent(resName, events);
    }

    default void trackScreen(int resName) {
        logEvent(resName);
    }

    default void setUserPropertyRes(int property, int value) {
        setUserPropertyResource(property, value);
    }

    default void setUserProperty(int property, String value) {
        setUserPropertyValue(property, value);
    }

    default void showAlert(Activity activity, int resName, Class<?> resClass) {
        logScreen(activity, resName, resClass);
    }

    default void trackScreen(Activity activity, int resName, Class<?> resClass) {
        logScreen(activity, resName, resClass);
    }

    default void track(Activity activity, int resName, Class<?> resClass) {
        logScreen(activity, resName, resClass);
    }

    /** Names the screen being shown (a string resource id), as screens do when they open. */
    default void setTitle(int resName) {
        trackScreen(resName);
    }

    /** Logs that a screen (or a dialog shown as one) was opened; the fragments' name for logScreen. */
    default void navigate(Activity activity, int resName, Class<?> resClass) {
        logScreen(activity, resName, resClass);
    }

    /** A screen's one-off event, named by a string resource (a fragment logs it once per creation). */
    default void showMessage(int resName) {
        logEvent(resName);
    }

    /** MembershipStatusMessenger's name for setting a user property to a string resource. */
    default void setTitleAndMessage(int property, int value) {
        setUserPropertyResource(property, value);
    }

    /** MembershipStatusMessenger's name for setting a user property to raw text (null clears it). */
    default void setFormattedValue(int property, String value) {
        setUserPropertyValue(property, value);
    }

    /** The value is raw text (CompanyAuthFlow passes the company name). */
    void logEventWithValue(int resName, String value);

    default void show(Activity activity, int resName, Class<?> resClass) {
        logScreen(activity, resName, resClass);
    }

    default void setScreen(Activity activity, int resName, Class<?> resClass) {
        logScreen(activity, resName, resClass);
    }
}
