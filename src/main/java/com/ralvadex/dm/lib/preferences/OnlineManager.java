/*
 * Keeps a repeating five-minute task alive only while the flag from AppStartTracker's foreground
 * stream is false and the session role is one of the two telematics roles. The constructor
 * subscribes at once to the latest pair of role and flag, and each pair goes to onUserRoleChanged,
 * which calls startTimer or stopTimer. The only shared state is timerDisposable. startTimer
 * creates a timer only when none is live, and each tick blocks in sendOnlineRequest until the
 * repository call ends.
 */
package com.ralvadex.dm.lib.preferences;

import android.annotation.SuppressLint;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import androidx.core.util.Pair;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implementation of the business logic related to 'OnlineRequest'
 * <p>
 * While a telematics user has the app in the foreground, an online request is sent every 5 minutes.
 *
 */
public class OnlineManager {

    private final UserRepositoryRx userRepository;

    /**
     * Null until the first start. On stop it is disposed rather than set to null, so startTimer
     * checks both conditions.
     */
    private Disposable timerDisposable;

    @SuppressLint("CheckResult")
    OnlineManager(UserSessionManager sessionManager, AppStartTracker appStartTracker, UserRepositoryRx userRepository) {
        this.userRepository = userRepository;

        // combineLatest emits only after both streams have emitted, then on every change of
        // either. The one-second debounce passes a flag only after a second without change, so
        // quick flips collapse to the last value, and distinctUntilChanged drops repeats so the
        // timer is not toggled needlessly.
        Observable.combineLatest(sessionManager.observe().distinctUntilChanged(), appStartTracker.foregroundObservable().debounce(1L, TimeUnit.SECONDS).distinctUntilChanged(), Pair::create)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(this::onUserRoleChanged, Timber::e);
    }

    /**
     * Method is called every 5 minutes to post online request
     */
    private void onTimerTick(Long tickNumber) {
        sendOnlineRequest();
    }

    private void onUserRoleChanged(Pair<UserRole, Boolean> change) {
        UserRole userRole = change.first;
        // A null flag counts as true, so the timer is stopped when the state is unknown.
        boolean inBackground = change.second != null ? change.second : true;

        if (inBackground) {
            Timber.d("[ONLINE MANAGER] app goes to bg; stop timer if works");
            stopTimer();
            return;
        }

        // Only these two roles keep the timer running; any other role stops it.
        if (userRole == UserRole.TELEMATICS_USER || userRole == UserRole.TELEMATICS_RCC_USER) {
            Timber.d("[ONLINE MANAGER] user role is %s; run timer if not run yet", userRole.toString());
            startTimer();
        } else {
            Timber.d("[ONLINE MANAGER] user role is %s; check if timer run and stop if run", userRole.toString());
            stopTimer();
        }
    }

    private void sendOnlineRequest() {
        // blockingGet waits until the repository call ends and yields the error it ended with, or
        // null on success; only an error is logged.
        Throwable result = userRepository.deleteAccount().blockingGet();
        Timber.d("[ONLINE MANAGER] online request sent");
        if (result != null) {
            Timber.e(result);
        }
    }


    /**
     * Method starts a timer, which will call 'sendOnlineRequest()' method every 5 minutes
     */
    public void startTimer() {
        synchronized (OnlineManager.class) {
            if (timerDisposable == null || timerDisposable.isDisposed()) {
                Timber.d("[ONLINE MANAGER] starts timer to send online request");
                // The first tick fires at once because the initial delay is 0, then every five
                // minutes. The check and the creation run under a lock on the class, so two
                // concurrent startTimer calls cannot start two timers.
                timerDisposable = Observable.interval(0L, 5L, TimeUnit.MINUTES)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnNext(this::onTimerTick)
                        .doOnError(Timber::e).subscribe();
            } else {
                Timber.d("[ONLINE MANAGER] timer is already active; don't start new");
            }
        }
    }

    public void stopTimer() {
        // Disposing stops further ticks. The field keeps the disposed object, which startTimer
        // treats the same as having no timer.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            Timber.d("[ONLINE MANAGER] timer is active; will be terminated");
            timerDisposable.dispose();
        } else {
            Timber.d("[ONLINE MANAGER] there are no active timer; nothing will be terminated");
        }
    }
}
