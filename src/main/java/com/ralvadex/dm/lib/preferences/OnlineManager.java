package com.ralvadex.dm.lib.preferences;

import android.annotation.SuppressLint;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import d.h.k.d_2;

import g.a.b0.c_2;
import g.a.o;

import java.util.concurrent.TimeUnit;

import m.a.a;

/**
 * Implementation of the business logic related to 'OnlineRequest'
 * <p>
 * While a telematics user has the app in the foreground, an online request is sent every 5 minutes.
 *
 */
public class OnlineManager {

    private final UserRepositoryRx userRepository;

    private c_2 timerDisposable;

    @SuppressLint("CheckResult")
    OnlineManager(UserSessionManager sessionManager, AppStartTracker appStartTracker, UserRepositoryRx userRepository) {
        this.userRepository = userRepository;

        // Pairs the latest user role with the foreground flag; the flag stream is delayed one
        // second before the pair is made.
        o.p(sessionManager.observe().E(), appStartTracker.foregroundObservable().z(1L, TimeUnit.SECONDS).E(), d_2::a)
                .G0(g.a.i0.a.a())
                .C0(this::onUserRoleChanged, a::e);
    }

    /**
     * Method is called every 5 minutes to post online request
     */
    private void onTimerTick(Long tickNumber) {
        sendOnlineRequest();
    }

    private void onUserRoleChanged(d_2<UserRole, Boolean> change) {
        UserRole userRole = change.a;
        // A missing background flag counts as background, so the timer is stopped.
        boolean inBackground = change.b != null ? change.b : true;

        if (inBackground) {
            a.a("[ONLINE MANAGER] app goes to bg; stop timer if works");
            stopTimer();
            return;
        }

        // Only the two telematics roles keep the timer running; any other role stops it.
        if (userRole == UserRole.TELEMATICS_USER || userRole == UserRole.TELEMATICS_RCC_USER) {
            a.a("[ONLINE MANAGER] user role is %s; run timer if not run yet", userRole.toString());
            startTimer();
        } else {
            a.a("[ONLINE MANAGER] user role is %s; check if timer run and stop if run", userRole.toString());
            stopTimer();
        }
    }

    private void sendOnlineRequest() {
        // A failed request is only logged, so the timer keeps going.
        Throwable result = userRepository.d().g();
        a.a("[ONLINE MANAGER] online request sent");
        if (result != null) {
            a.e(result);
        }
    }


    /**
     * Method starts a timer, which will call 'sendOnlineRequest()' method every 5 minutes
     */
    public void startTimer() {
        // The check and the start happen under one lock, so two callers cannot both start a timer.
        synchronized (OnlineManager.class) {
            if (timerDisposable == null || timerDisposable.d()) {
                a.a("[ONLINE MANAGER] starts timer to send online request");
                // Ticks at once and then every 5 minutes on a background scheduler; errors are
                // logged.
                timerDisposable = o.h0(0L, 5L, TimeUnit.MINUTES)
                        .G0(g.a.i0.a.b())
                        .K(this::onTimerTick)
                        .I(a::e).A0();
            } else {
                a.a("[ONLINE MANAGER] timer is already active; don't start new");
            }
        }
    }

    /**
     * Runs without the lock that startTimer takes.
     */
    public void stopTimer() {
        if (timerDisposable != null && !timerDisposable.d()) {
            a.a("[ONLINE MANAGER] timer is active; will be terminated");
            timerDisposable.n();
        } else {
            a.a("[ONLINE MANAGER] there are no active timer; nothing will be terminated");
        }
    }
}
