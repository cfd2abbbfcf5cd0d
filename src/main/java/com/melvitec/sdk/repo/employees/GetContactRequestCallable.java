/*
 * Fetches one contact request by the stored requestId through rxImpl's repository when called, so
 * it fits anywhere a Callable is accepted, such as Single.fromCallable.
 */
package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ContactEmployeeRequest;

import java.util.concurrent.Callable;

class GetContactRequestCallable implements Callable<ContactEmployeeRequest> {
    EmployeesRepositoryRxImpl rxImpl;
    String requestId;

    @Override
    public ContactEmployeeRequest call() throws RemotoApiException {
        return rxImpl.employeesRepository.getContactRequest(requestId);
    }
}
