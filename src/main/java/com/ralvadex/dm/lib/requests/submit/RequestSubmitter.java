/*
 * Removes a request through the repository. Closed requests are deleted directly. Open ones are
 * cancelled first, and deletion follows only after the cancel completes.
 */
package com.ralvadex.dm.lib.requests.submit;

import com.melvitec.sdk.model.Request;
import com.melvitec.sdk.model.RequestInfo;
import com.ralvadex.dm.lib.extensions.RequestInfoExtensionsKt;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import java.util.Collections;
import java.util.List;

public class RequestSubmitter {

    private final ServicesRequestManager repository;

    public RequestSubmitter(ServicesRequestManager repository) {
        this.repository = repository;
    }

    /**
     * With andThen, the delete Completable is built at once but subscribed only after the cancel
     * finishes. If the cancel errors, the delete never runs and the error is passed on.
     */
    public io.reactivex.Completable submit(RequestInfo requestInfo) {
        // A request that is still open is cancelled before it is deleted
        if (RequestInfoExtensionsKt.isClosedRequest(requestInfo))
            return repository.deleteRequests(buildRequests(requestInfo));
        else
            return repository.cancelRequest(requestInfo)
                    .andThen(repository.deleteRequests(buildRequests(requestInfo)));
    }

    /**
     * Wraps the request's id and type in an immutable one-element list, the form that
     * deleteRequests takes. It is protected, so subclasses may send a different list.
     */
    protected List<Request> buildRequests(RequestInfo requestInfo) {
        return Collections.singletonList(new Request(requestInfo.getId(), requestInfo.getType()));
    }
}
