package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;

import g.a.b;
import g.a.c0.a;
import g.a.v;

import java.util.concurrent.Callable;

/**
 * Wraps each synchronous EmployeesRepository call so it runs inside a Callable or action instead
 * of in the calling method.
 */
public class EmployeesRepositoryRxImpl implements EmployeesRepositoryRx {
    final EmployeesRepository employeesRepository;

    public EmployeesRepositoryRxImpl(EmployeesRepository employeesRepository) {
        this.employeesRepository = employeesRepository;
    }

    @Override
    public b rateEmployee(final String id, final Integer rating, final String message) {
        // The rating call happens only when the action's run() is invoked, not when rateEmployee
        // returns.
        return b.w(new a() {
            @Override
            public void run() throws RemotoApiException {
                employeesRepository.rateEmployee(id, rating, message);
            }
        });
    }

    @Override
    public v<EmployeeResponse> getEmployeeByType(final String dealerId, final EmployeeType employeeType) {
        // Validation and the request both run inside call(), so a bad id shows up as an exception
        // from call() rather than from this method.
        return v.v(new Callable<EmployeeResponse>() {
            @Override
            public EmployeeResponse call() throws RemotoApiException {
                return employeesRepository.getEmployeeByType(dealerId, employeeType);
            }
        });
    }

    @Override
    public v<EmployeeResponse> searchEmployees(final String text, final String nationalSalesCompanyId, final Integer take, final Integer skip) {
        // Arguments are captured as final and passed unchanged; null take or skip reach the
        // synchronous repository as is.
        return v.v(new Callable<EmployeeResponse>() {
            @Override
            public EmployeeResponse call() throws RemotoApiException {
                return employeesRepository.searchEmployees(text, nationalSalesCompanyId, take, skip);
            }
        });
    }

    @Override
    public v<EmployeeRatingResponse> getEmployeeRating(final String id) {
        return v.v(new Callable<EmployeeRatingResponse>() {
            @Override
            public EmployeeRatingResponse call() throws RemotoApiException {
                return employeesRepository.getEmployeeRating(id);
            }
        });
    }

    @Override
    public v<EmployeeSearchItem> getEmployeeSearchItem(final String id) {
        return v.v(new Callable<EmployeeSearchItem>() {
            @Override
            public EmployeeSearchItem call() throws RemotoApiException {
                return employeesRepository.getEmployeeSearchItem(id);
            }
        });
    }
}
