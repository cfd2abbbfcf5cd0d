/*
 * Holds a detail screen's title, text and date as BehaviorSubjects, which loadMessage fills from a
 * Bundle. Views subscribe through the three getters, which expose each subject only as an
 * Observable. Because each subject replays its latest value, a view that subscribes after
 * loadMessage still receives the values.
 */
package com.ralvadex.dm.lib.inbox.info;

import android.os.Bundle;

import com.melvitec.sdk.model.PushInboxMessageFull;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import org.threeten.bp.Instant;

public class InboxInfoViewModel extends BaseViewModel {

    /**
     * Values are wrapped in Optional because RxJava 2 subjects reject null items, so a missing
     * title travels as an empty Optional.
     */
    protected final io.reactivex.subjects.BehaviorSubject<Optional<String>> titleSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<Optional<String>> subtitleSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<Optional<Instant>> dateSubject = io.reactivex.subjects.BehaviorSubject.create();

    public Observable<Optional<Instant>> getDateSubject() {
        return dateSubject;
    }

    public Observable<Optional<String>> getSubtitleSubject() {
        return subtitleSubject;
    }

    public Observable<Optional<String>> getTitleSubject() {
        return titleSubject;
    }

    public InboxInfoViewModel(BaseActivity baseActivity,
                              UserSessionManager sessionManager) {
        super(baseActivity, sessionManager);
    }

    // Publishes the title, text and creation date of the message passed in the arguments.
    public void loadMessage(Bundle arguments) {
        // When the arguments are null or hold no message under "inbox_message", the key
        // InboxNavigator writes, nothing is emitted. Calling again with another message pushes its
        // fields to all current subscribers.
        if (arguments != null) {
            PushInboxMessageFull message = (PushInboxMessageFull) arguments.getSerializable("inbox_message");
            if (message != null) {
                titleSubject.onNext(Optional.ofNullable(message.getTitle()));
                subtitleSubject.onNext(Optional.ofNullable(message.getText()));
                // Only the creation date is published here; the dealer date that list rows prefer
                // is not used.
                dateSubject.onNext(Optional.ofNullable(message.getCreatedAt()));
            }
        }
    }
}
