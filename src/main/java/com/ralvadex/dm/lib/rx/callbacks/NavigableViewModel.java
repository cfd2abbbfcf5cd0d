/*
 * Adds toolbar and navigation hooks to the stateful view model: subclasses supply the toolbar
 * title and the navigation click and load their data in onLoad. Back display, swipe, title id and
 * back action have overridable defaults.
 */
package com.ralvadex.dm.lib.rx.callbacks;

import android.os.Bundle;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public abstract class NavigableViewModel extends StatefulViewModel {
    public NavigableViewModel(BaseActivity activity, UserSessionManager navigator) {
        super(activity, navigator);
    }

    public abstract int getToolbarTitleRes();

    public abstract void onNavigationClick();

    public void onAttach() {
    }

    public abstract void onLoad(Bundle savedInstanceState);

    public boolean shouldShowBack() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    public Integer getTitleResId() {
        return null;
    }

    public NavigationAction getBackAction() {
        return NavigationAction.BACK;
    }

    /**
     * The actions getBackAction can report; BACK is the default.
     */
    public enum NavigationAction {
        BACK,
        CLOSE,
        HIDE
    }
}
