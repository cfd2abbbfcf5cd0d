/*
 * Holds a motivational message's text for display and whether that text is a URL.
 */
package com.ralvadex.dm.lib.stats.viewmodel;

import android.content.Context;

import com.melvitec.sdk.model.MotivationalMessage;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

public class MotivationalViewModel extends BaseViewModel {

    public String message = "";

    public boolean isUrl = false;

    public MotivationalViewModel(Context context) {
        super(context);
    }

    public MotivationalViewModel(Context context, MotivationalMessage motivationalMessage) {
        super(context);
        // A null message leaves the text empty and isUrl false; otherwise both come from the
        // message text.
        message = motivationalMessage != null ? motivationalMessage.getText() : "";
        isUrl = motivationalMessage != null ? DisplayUtils2.isUrl(motivationalMessage.getText()) : false;
    }
}
