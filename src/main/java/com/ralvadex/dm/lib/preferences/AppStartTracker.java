/*
 * Tracks foreground state and session expiry from an exit time persisted through AppPreferences2.
 * The time is loaded once in the constructor and rewritten by setInForeground and resetExitTime.
 * Foreground state lives in a BehaviorSubject that starts as true and is exposed read-only through
 * foregroundObservable.
 */
package com.ralvadex.dm.lib.preferences;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Singleton;

@Singleton
public class AppStartTracker {

    private final AppPreferences2 preferences;
    private long lastExitTime;
    private long timeoutMillis = 15 * 60 * 1000;
    private BehaviorSubject<Boolean> foregroundSubject = BehaviorSubject.createDefault(true);

    
    public AppStartTracker(AppPreferences2 preferences) {
        this.preferences = preferences;
        this.lastExitTime = preferences.getAppExitTime();
    }

    public boolean isInForeground() {
        return foregroundSubject.getValue();
    }

    public boolean isSessionExpired() {
        // With the default 900000 ms (15 minutes), a never-stored time reads as Long.MAX_VALUE, so
        // the gap is negative and the session is not expired. After resetExitTime the gap is the
        // full epoch time, so the session counts as expired whenever the app is in the foreground.
        return System.currentTimeMillis() - lastExitTime > timeoutMillis && isInForeground();
    }

    public io.reactivex.Observable<Boolean> foregroundObservable() {
        return foregroundSubject.hide();
    }

    public void setInForeground(boolean inForeground) {
        if(!isInForeground() && inForeground) {
            lastExitTime = System.currentTimeMillis();
            preferences.setAppExitTime(lastExitTime);
        }
        
        if(isInForeground() && !inForeground) {
            timber.log.Timber.d("AppStarted");
        }
        
        foregroundSubject.onNext(inForeground);

        timber.log.Timber.d("App in background = " + isInForeground());
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void resetExitTime() {
        this.lastExitTime = 0;
        this.preferences.setAppExitTime(lastExitTime);
    }
}
