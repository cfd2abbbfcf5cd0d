package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Represent Employees related repository which provide data in the RX way.
 */
public interface EmployeesRepositoryRx {
    /**
     * Performs operation with API which provide ability to put a rating on an employee.
     *
     * @param employeeId id of employee.
     * @param rating     rating of employee.
     * @param comment    review of employee.
     * @return {@link b} which does not return any data and complete when function completed
     * or error event happened during execution.
     */
    Completable rateEmployee(String employeeId, Integer rating, String comment);

    /**
     * Gets employee's data by the concrete dealer and employee's type.
     *
     * @param dealerId     id of a dealer.
     * @param employeeType type of an employee.
     * @return entity of {@link EmployeeResponse} with employee's data or exception in error events happened during execution.
     */
    Single<EmployeeResponse> getEmployeeByType(String dealerId, EmployeeType employeeType);

    /**
     * Performs search of an employee from API.
     *
     * @param text                   text to search by.
     * @param nationalSalesCompanyId id of the concrete sales company.
     * @param take the number of elements to include in response.
     * @param skip the number of elements to skip.
     * @return entity with found employee's data or exception in error events happened during execution.
     */
    Single<EmployeeResponse> searchEmployees(String text, String nationalSalesCompanyId, Integer take, Integer skip);

    /**
     * Gets rating of the concrete employee.
     *
     * @param employeeId id of an employee.
     * @return entity with rating.
     */
    Single<EmployeeRatingResponse> getEmployeeRating(String employeeId);

    /**
     * Gets the concrete employee.
     *
     * @param employeeId id of an employee.
     * @return entity with employee's data.
     */
    Single<EmployeeSearchItem> getEmployeeSearchItem(String employeeId);
}
