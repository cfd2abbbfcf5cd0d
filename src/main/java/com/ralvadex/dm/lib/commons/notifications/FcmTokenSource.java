/*
 * Wraps the asynchronous Firebase instance-ID lookup in an RxJava Single that emits the current
 * token string once the task completes, or an error if it fails.
 */
package com.ralvadex.dm.lib.commons.notifications;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Single;

import timber.log.Timber;

public final class FcmTokenSource {

    public static Single<String> fetchFcmToken() {
        return Single.create(emitter -> {
            // An empty Disposable is registered so that disposing the Single can be detected
            // inside the callback; after disposal the result is dropped instead of emitted.
            final Disposable disposable = Disposables.empty();
            emitter.setDisposable(disposable);
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (disposable.isDisposed()) {
                    return;
                }
                if (!task.isSuccessful()) {
                    // A failed task that carries no exception still errors, using a generic
                    // Exception.
                    emitter.onError(task.getException() != null ? task.getException() : new Exception("Exception on attempt to receive token"));
                    return;
                }
                final String newToken = task.getResult().getToken();
                Timber.i("[NOTIFICATION MANAGER] Token received from FirebaseInstanceId: %s", newToken);
                emitter.onSuccess(newToken);
            });
        });
    }
}
