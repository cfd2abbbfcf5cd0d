/*
 * Fetches the contact requests for the stored employee id through rxImpl's repository when called;
 * rxImpl must be set first or call() fails.
 */
package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ContactEmployeeResponse;

import java.util.concurrent.Callable;

class GetContactResponseCallable implements Callable<ContactEmployeeResponse> {
    EmployeesRepositoryRxImpl rxImpl;
    String employeeId;

    @Override
    public ContactEmployeeResponse call() throws RemotoApiException {
        return rxImpl.employeesRepository.getContactResponse(employeeId);
    }
}
