/*
 * Defers creating a contact request: call() forwards the stored employee id and message to the
 * repository held by rxImpl, so both fields must be set before it runs.
 */
package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.CreateRequestResponse;

import java.util.concurrent.Callable;

class CreateContactRequestCallable implements Callable<CreateRequestResponse> {
    EmployeesRepositoryRxImpl rxImpl;
    String employeeId;
    String message;

    @Override
    public CreateRequestResponse call() throws RemotoApiException {
        return rxImpl.employeesRepository.createContactRequest(employeeId, message);
    }
}
