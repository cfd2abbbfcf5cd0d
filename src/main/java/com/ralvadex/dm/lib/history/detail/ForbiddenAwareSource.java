/*
 * Single observer that forwards its errors to a ForbiddenErrorPredicate built from the given
 * activity and session, whose shouldSkipHandling override returns true for HTTP 403 responses.
 */
package com.ralvadex.dm.lib.history.detail;

import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class ForbiddenAwareSource<T> extends ErrorForwardingSingleObserver<T> {

    public ForbiddenAwareSource(BaseActivity activity, UserSessionManager userSession) {
        super(new ForbiddenErrorPredicate(activity, userSession));
    }
}
