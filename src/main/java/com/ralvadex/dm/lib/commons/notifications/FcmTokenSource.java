package com.ralvadex.dm.lib.commons.notifications;

import com.google.firebase.iid.FirebaseInstanceId;

import g.a.b0.c_2;
import g.a.b0.d_2;
import g.a.v;

import m.a.a;

/**
 * Wraps the callback-based Firebase instance id lookup into a single-value Rx source.
 */
public final class FcmTokenSource {

    public static v<String> fetchFcmToken() {
        return v.f(emitter -> {
            final c_2 disposable = d_2.b();
            emitter.c(disposable);
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                // After disposal the result is dropped so nothing is emitted to a gone subscriber.
                if (disposable.d()) {
                    return;
                }
                if (!task.isSuccessful()) {
                    // A failure without an exception still errors, with a generic exception.
                    emitter.a(task.getException() != null ? task.getException() : new Exception("Exception on attempt to receive token"));
                    return;
                }
                final String newToken = task.getResult().getToken();
                a.g("[NOTIFICATION MANAGER] Token received from FirebaseInstanceId: %s", newToken);
                emitter.onSuccess(newToken);
            });
        });
    }
}
