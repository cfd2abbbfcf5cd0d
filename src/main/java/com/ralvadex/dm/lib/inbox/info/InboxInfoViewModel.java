package com.ralvadex.dm.lib.inbox.info;

import android.os.Bundle;

import com.melvitec.sdk.model.PushInboxMessageFull;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.util.functional.OptionalValue;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import g.a.o;

import org.threeten.bp.d_2;

public class InboxInfoViewModel extends BaseViewModel {

    /**
     * These are Rx subjects created with U0, so each view subscribes to its own stream. An absent
     * field is sent as an empty OptionalValue rather than null.
     */
    protected final g.a.j0.a<OptionalValue<String>> titleSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<OptionalValue<String>> subtitleSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<OptionalValue<d_2>> dateSubject = g.a.j0.a.U0();

    public o<OptionalValue<d_2>> getDateSubject() {
        return dateSubject;
    }

    public o<OptionalValue<String>> getSubtitleSubject() {
        return subtitleSubject;
    }

    public o<OptionalValue<String>> getTitleSubject() {
        return titleSubject;
    }

    public InboxInfoViewModel(BaseActivity baseActivity,
                              UserSessionManager sessionManager) {
        super(baseActivity, sessionManager);
    }

    // Publishes the title, text and creation date of the message passed in the arguments.
    public void loadMessage(Bundle arguments) {
        // A missing bundle or missing message publishes nothing, so observers keep their last
        // value or never emit.
        if (arguments != null) {
            PushInboxMessageFull message = (PushInboxMessageFull) arguments.getSerializable("inbox_message");
            if (message != null) {
                titleSubject.e(OptionalValue.ofNullable(message.getTitle()));
                subtitleSubject.e(OptionalValue.ofNullable(message.getText()));
                // Only the creation date is shown here, while the list prefers the dealer date, so
                // the two can differ.
                dateSubject.e(OptionalValue.ofNullable(message.getCreatedAt()));
            }
        }
    }
}
