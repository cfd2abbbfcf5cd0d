/*
 * Network error handler that keeps the base class's handling for every response except HTTP 403.
 * The two Forbidden-aware observers construct it from their activity and session and pass it to
 * their base classes.
 */
package com.ralvadex.dm.lib.history.detail;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import retrofit2.Response;

public class ForbiddenErrorPredicate extends NetworkErrorHandler {

    public ForbiddenErrorPredicate(BaseActivity activity, UserSessionManager userSession) {
        super(activity, userSession);
    }

    /**
     * Only the status code is checked. A 403 returns true and any other code returns false, so
     * 401, 404 and 5xx responses still go through the inherited handling.
     */
    @Override
    protected boolean shouldSkipHandling(Response response) {
        return response.code() == 403;
    }
}
