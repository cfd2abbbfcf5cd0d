/*
 * Deletes the stored contact request through rxImpl's repository when run; both fields must be
 * assigned first, because no constructor sets them.
 */
package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;

import io.reactivex.functions.Action;

class DeleteContactRequestAction implements Action {
    EmployeesRepositoryRxImpl rxImpl;
    String requestId;

    @Override
    public void run() throws RemotoApiException {
        rxImpl.employeesRepository.deleteContactRequest(requestId);
    }
}
