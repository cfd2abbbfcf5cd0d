package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.ContactEmployeeRequest;
import com.melvitec.sdk.model.ContactEmployeeResponse;
import com.melvitec.sdk.model.CreateRequestResponse;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;

/**
 * Represent Employees related repository.
 */
public interface EmployeesRepository {

    /**
     * Gets a contact request from API.
     *
     * @param requestId id of an request.
     * @return request data.
     * @throws RemotoApiException if error during this task occurs.
     */
    ContactEmployeeRequest getContactRequest(String requestId) throws RemotoApiException;

    /**
     * Performs operation with API which provide ability to put a rating on an employee.
     *
     * @param employeeId id of employee.
     * @param rating     rating of employee.
     * @param comment    review of employee.
     * @throws RemotoApiException if error during this task occurs.
     */
    void rateEmployee(String employeeId, Integer rating, String comment) throws RemotoApiException;

    /**
     * Gets employee's data by the concrete dealer and employee's type.
     *
     * @param dealerId     id of a dealer.
     * @param employeeType type of an employee.
     * @return entity with employee's data.
     * @throws RemotoApiException if error during this task occurs.
     */
    EmployeeResponse getEmployeeByType(String dealerId, EmployeeType employeeType) throws RemotoApiException;

    /**
     * Performs search of an employee from API.
     *
     * @param text                   text to search by.
     * @param nationalSalesCompanyId id of the concrete sales company.
     * @param take the number of elements to include in response.
     * @param skip the number of elements to skip.
     * @return entity with found employee's data.
     * @throws RemotoApiException if error during this task occurs.
     */
    EmployeeResponse searchEmployees(String text, String nationalSalesCompanyId, Integer take, Integer skip) throws RemotoApiException;

    /**
     * Removes a concrete contact request.
     *
     * @param requestId id of a concrete contact request.
     * @throws RemotoApiException if error during this task occurs.
     */
    void deleteContactRequest(String requestId) throws RemotoApiException;

    /**
     * Gets contact response from the employee.
     *
     * @param employeeId id of an employee.
     * @return response from the employee.
     * @throws RemotoApiException if error during this task occurs.
     */
    ContactEmployeeResponse getContactResponse(String employeeId) throws RemotoApiException;

    /**
     * Perform API operation that create contact request to employee.
     *
     * @param employeeId id of employee for which request will be create.
     * @param message    message for employee.
     * @return response from the API.
     * @throws RemotoApiException if error during this task occurs.
     */
    CreateRequestResponse createContactRequest(String employeeId, String message) throws RemotoApiException;

    /**
     * Gets rating of the concrete employee.
     *
     * @param employeeId id of an employee.
     * @return entity with rating.
     * @throws RemotoApiException if error during this task occurs.
     */
    EmployeeRatingResponse getEmployeeRating(String employeeId) throws RemotoApiException;


    /**
     * Gets the concrete employee.
     *
     * @param employeeId id of an employee.
     * @return entity with employee's data.
     * @throws RemotoApiException if error during this task occurs.
     */
    EmployeeSearchItem getEmployeeSearchItem(String employeeId) throws RemotoApiException;
}
