/*
 * Wraps another EmployeesRepositoryRx so that every call subscribes on the given Scheduler, while
 * the wrapped repository does the real work. Each method passes its arguments through unchanged
 * and adds only subscribeOn. The work therefore starts on that scheduler, and the caller chooses
 * which thread receives results, as loadRating in EmployeeViewModel does with observeOn. Nothing
 * runs until the returned Single or Completable is subscribed.
 */
package com.ralvadex.dm.lib.employees;

import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public class SchedulingEmployeesRepository implements EmployeesRepositoryRx {
    private final EmployeesRepositoryRx repository;
    private final Scheduler scheduler;

    /**
     * One scheduler is shared by all five methods.
     */
    public SchedulingEmployeesRepository(EmployeesRepositoryRx employeesRepository, Scheduler scheduler) {
        this.repository = employeesRepository;
        this.scheduler = scheduler;
    }

    @Override
    public Completable rateEmployee(String employeeId, Integer rating, String review) {
        return repository.rateEmployee(employeeId, rating, review)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<EmployeeResponse> getEmployeeByType(String dealerId, EmployeeType employeeType) {
        return repository.getEmployeeByType(dealerId, employeeType)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<EmployeeResponse> searchEmployees(String dealerId, String searchString, Integer limit, Integer offset) {
        return repository.searchEmployees(dealerId, searchString, limit, offset)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<EmployeeRatingResponse> getEmployeeRating(String employeeId) {
        return repository.getEmployeeRating(employeeId)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<EmployeeSearchItem> getEmployeeSearchItem(String employeeId) {
        return repository.getEmployeeSearchItem(employeeId)
                .subscribeOn(scheduler);
    }
}
