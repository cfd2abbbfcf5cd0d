package com.ralvadex.dm.lib.core.ui.callbacks;

/**
 * What a location screen asks of its presenter: the loading flag to show, and the calls that start
 * and reset the location lookup.
 */
public interface ScreenCallbacks {
    io.reactivex.Observable<Boolean> observeLoading();

    void loadLocation();

    void resetLocation();
}
