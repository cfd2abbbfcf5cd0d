/*
 * Observer that forwards its errors to a ForbiddenErrorPredicate built from the given activity and
 * session, whose shouldSkipHandling override returns true for HTTP 403 responses.
 */
package com.ralvadex.dm.lib.history.detail;

import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class ForbiddenAwareLoader<T> extends ErrorForwardingObserver<T> {

    public ForbiddenAwareLoader(BaseActivity activity, UserSessionManager userSession) {
        super(new ForbiddenErrorPredicate(activity, userSession));
    }
}
