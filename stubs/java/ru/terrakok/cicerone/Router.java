package ru.terrakok.cicerone;

import java.util.HashMap;
import java.util.Map;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

/**
 * Stand-in for Cicerone's Router (ru.terrakok.cicerone, not served by any registry): turns screen
 * keys into commands and delivers results to listeners registered by request code.
 */
public class Router extends BaseRouter {
    private final Map<Integer, ResultListener> resultListeners = new HashMap<>();

    public void setResultListener(int resultCode, ResultListener listener) {
        resultListeners.put(resultCode, listener);
    }

    public void removeResultListener(int resultCode) {
        resultListeners.remove(resultCode);
    }

    /** Returns true when a listener took the result. */
    public boolean sendResult(int resultCode, Object result) {
        ResultListener listener = resultListeners.get(resultCode);
        if (listener == null) {
            return false;
        }
        listener.onResult(result);
        return true;
    }

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommands(new Replace(screenKey, data));
    }

    public void replaceScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    /** Clears the chain back to the root and puts this screen in the root's place. */
    public void newRootScreen(String screenKey, Object data) {
        executeCommands(new BackTo(null), new Replace(screenKey, data));
    }

    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    /** A null key goes back to the root screen. */
    public void backTo(String screenKey) {
        executeCommands(new BackTo(screenKey));
    }

    public void exit() {
        executeCommands(new Back());
    }

    public void exitWithResult(int resultCode, Object result) {
        exit();
        sendResult(resultCode, result);
    }

    public void showSystemMessage(String message) {
        executeCommands(new SystemMessage(message));
    }
}
