/*
 * Adapts a blocking EmployeesRepository to RxJava by wrapping each call in Completable.fromAction
 * or Single.fromCallable. Nothing runs when a method here returns. The repository call happens on
 * subscription, on the subscribing thread unless the caller adds subscribeOn, and it repeats for
 * every new subscription. A RemotoApiException or failed argument check thrown by the repository
 * reaches the subscriber as an error signal instead of escaping from these methods.
 */
package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public class EmployeesRepositoryRxImpl implements EmployeesRepositoryRx {
    /**
     * Package-private so the helper callables and action in this package can reach the same
     * repository through an instance of this class.
     */
    final EmployeesRepository employeesRepository;

    public EmployeesRepositoryRxImpl(EmployeesRepository employeesRepository) {
        this.employeesRepository = employeesRepository;
    }

    @Override
    public Completable rateEmployee(final String id, final Integer rating, final String message) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                employeesRepository.rateEmployee(id, rating, message);
            }
        });
    }

    @Override
    public Single<EmployeeResponse> getEmployeeByType(final String dealerId, final EmployeeType employeeType) {
        // A null return from the repository reaches subscribers as an error, because a Single
        // cannot emit null.
        return Single.fromCallable(new Callable<EmployeeResponse>() {
            @Override
            public EmployeeResponse call() throws RemotoApiException {
                return employeesRepository.getEmployeeByType(dealerId, employeeType);
            }
        });
    }

    @Override
    public Single<EmployeeResponse> searchEmployees(final String text, final String nationalSalesCompanyId, final Integer take, final Integer skip) {
        // take and skip are captured as given and checked only by the server, since the
        // synchronous search validates just the company id.
        return Single.fromCallable(new Callable<EmployeeResponse>() {
            @Override
            public EmployeeResponse call() throws RemotoApiException {
                return employeesRepository.searchEmployees(text, nationalSalesCompanyId, take, skip);
            }
        });
    }

    @Override
    public Single<EmployeeRatingResponse> getEmployeeRating(final String id) {
        return Single.fromCallable(new Callable<EmployeeRatingResponse>() {
            @Override
            public EmployeeRatingResponse call() throws RemotoApiException {
                return employeesRepository.getEmployeeRating(id);
            }
        });
    }

    @Override
    public Single<EmployeeSearchItem> getEmployeeSearchItem(final String id) {
        return Single.fromCallable(new Callable<EmployeeSearchItem>() {
            @Override
            public EmployeeSearchItem call() throws RemotoApiException {
                return employeesRepository.getEmployeeSearchItem(id);
            }
        });
    }
}
