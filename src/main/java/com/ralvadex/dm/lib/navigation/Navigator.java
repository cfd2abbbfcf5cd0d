package com.ralvadex.dm.lib.navigation;

import android.content.Context;
import android.os.Bundle;

import com.ralvadex.dm.lib.u.t.i0.reactive.CustomTabsHelper;

/**
 * Router that can also start activities for a result and open external links.
 */
public class Navigator extends ru.terrakok.cicerone.Router implements com.ralvadex.dm.lib.rx.dialog.DismissHandler {
    /**
     * The screen's data must be a Bundle or null for the router to build an intent or fragment.
     */
    public void navigateTo(ScreenStruct screen) {
        super.navigateTo(screen.screenKey, screen.data);
    }

    public void navigateForResult(ScreenStruct screen, int requestCode) {
        executeCommands(new ActivityRequest(screen.screenKey,
                screen.data,
                requestCode));
    }

    /**
     * Sends an empty Bundle, so the started activity gets no extras.
     */
    public void navigateByKeyForResult(String key, int requestCode) {
        executeCommands(new ActivityRequest(key,
                new Bundle(),
                requestCode));
    }

    /**
     * Opens the page outside the router, so no screen key is involved.
     */
    public void openExternalLink(Context context, String url){
        CustomTabsHelper.openUrl(context, url);
    }
    public void replaceWith(ScreenStruct screen){
        super.replaceScreen(screen.screenKey, screen.data);
    }
    public void finishWithResult(int resultCode, Bundle data) {
        super.sendResult(resultCode, data);
    }

    public void finishWithResult(int resultCode, Object data) {
        super.sendResult(resultCode, data);
    }

    public void showError(Throwable error) {
        // Shows the throwable's message, which may be null.
        showSystemMessage(error.getMessage());
    }

    public void navigateByKey(String screenKey) {
        navigateTo(screenKey);
    }

    /**
     * Takes the current screen's place (the splash hands over to the screen it decided on).
     */
    public void showScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    public void finish() {
        exit();
    }

    /**
     * Closes the whole flow, as a request flow does once it is sent or left: back to its root
     * screen and out of it, so the activity finishes (not just the step shown).
     */
    public void close() {
        backTo(null);
        exit();
    }

    public void goBack() {
        exit();
    }

    /** Closes the current screen, as a dismissed picker dialog does. */
    @Override
    public void dismiss() {
        exit();
    }

    public void finishFlow() {
        exit();
    }

    /**
     * Leaves the whole flow after it succeeded: back to its root screen and out of it, so the
     * activity closes with the result its screens have set.
     */
    public void finishWithSuccess() {
        backTo(null);
        exit();
    }

    public void addResultListener(int requestCode, ru.terrakok.cicerone.ResultListener listener) {
        setResultListener(requestCode, listener);
    }

    public void observeForResult(int requestCode, ru.terrakok.cicerone.ResultListener listener) {
        setResultListener(requestCode, listener);
    }

    /** Back to the previous screen, as the PIN screens call it. */
    public void navigateBack() {
        goBack();
    }

    /** Opens the home screen with the given key as the new root (back to the root, then replace). */
    public void navigateToHome(String screenKey) {
        backTo(null);
        replaceScreen(screenKey, null);
    }

    /**
     * Replaces the current screen with the one under the key, with no data.
     */
    public void replaceScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    /**
     * Clears the chain and opens the screen as its first one.
     */
    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommands(new ru.terrakok.cicerone.commands.BackTo(null),
                new ru.terrakok.cicerone.commands.Replace(screenKey, data));
    }

    public void subscribe(int requestCode, ru.terrakok.cicerone.ResultListener listener) {
        setResultListener(requestCode, listener);
    }

    public void listen(int requestCode, ru.terrakok.cicerone.ResultListener listener) {
        setResultListener(requestCode, listener);
    }

    public void subscribeToResult(int requestCode, ru.terrakok.cicerone.ResultListener listener) {
        setResultListener(requestCode, listener);
    }

    public void unsubscribe(int requestCode) {
        removeResultListener(requestCode);
    }

    public void stopListening(int requestCode) {
        removeResultListener(requestCode);
    }

    public void unsubscribeFromResult(int requestCode) {
        removeResultListener(requestCode);
    }

    /**
     * Opens the screen under the key as the first one of the chain, with the bundle (an
     * activity's extras) as its data.
     */
    public void deliverBundle(String screenKey, Bundle data) {
        newRootScreen(screenKey, data);
    }
}
