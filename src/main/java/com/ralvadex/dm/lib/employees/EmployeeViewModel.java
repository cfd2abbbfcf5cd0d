/*
 * Holds the state behind an employee screen for one dealer and one selected employee: it builds a
 * searchable list of employees grouped by department, loads and submits ratings, and answers
 * permission checks. Rating loads push into ratingState, a BehaviorSubject that starts at false,
 * so anyone observing observeRatingState gets the latest value at once. setEmployee resets that
 * value to false until loadRating runs again for the new employee. Dealer and employee may be
 * null; the methods that need them check first and fail with IllegalStateException.
 */
package com.ralvadex.dm.lib.employees;

import android.text.TextUtils;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.DepartmentType;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class EmployeeViewModel {
    private final EmployeesRepositoryRx repository;
    private final DealersInteractor dealerRepository;
    /**
     * Keeps the last rating-permission value and replays it to each new subscriber.
     */
    private final BehaviorSubject<Boolean> ratingState = BehaviorSubject.createDefault(false);
    private final UserSessionManager permissions;
    private final UserVehicleStore sessionStore;
    private Dealer dealer;
    private EmployeeSearchItem employee;

    public EmployeeViewModel(EmployeesRepositoryRx repository,
                             DealersInteractor dealerRepository,
                             UserSessionManager permissions,
                             UserVehicleStore sessionStore,
                             Dealer dealer,
                             EmployeeSearchItem employeeSearchItem) {
        this.repository = repository;
        this.dealerRepository = dealerRepository;
        this.permissions = permissions;
        this.sessionStore = sessionStore;
        this.dealer = dealer;
        this.employee = employeeSearchItem;
    }

    /**
     * Rating is allowed only when the server says canRate and the employee is in the SERVICEMAN
     * department, so canRate true for any other department type still emits false. The fetched
     * rating is also copied onto the shared employee object, so anything holding that object sees
     * the new value.
     */
    private void applyRating(EmployeeRatingResponse response) {
        boolean rate = response.getCanRate() && employee.getDepartmentType() == DepartmentType.SERVICEMAN;
        ratingState.onNext(rate);
        employee.setRating(response.getRating());
    }

    public Single<List<Object>> searchEmployees(String query) {
        // The missing dealer is reported through the Single instead of being thrown, so
        // subscribers handle it in onError.
        if (dealer == null || TextUtils.isEmpty(dealer.getId())) {
            return Single.error(new IllegalStateException());
        }
        return dealerRepository.getDepartmentsFull(dealer.getId())
                .map(dealerDepartments -> {
                    ArrayList<Object> result = new ArrayList<>();
                    for (DepartmentFull d : dealerDepartments) {
                        if (d.getEmployees() == null) {
                            continue;
                        }
                        ArrayList<EmployeeSearchItem> values = new ArrayList<>();
                        for (EmployeeSearchItem e : d.getEmployees()) {
                            // A null or empty query matches everyone. Otherwise the lowercased
                            // name must contain the query, so "ann" matches "Anna".
                            boolean containsQuery = TextUtils
                                    .isEmpty(query);
                            if (!containsQuery) {
                                containsQuery = e.getName().toLowerCase().contains(query);
                            }

                            if (containsQuery) {
                                values.add(e);
                            }
                        }
                        if (!values.isEmpty()) {
                            result.add(new HeaderItem(d.getName()));
                            result.addAll(values);
                        }
                    }
                    return result;
                });
    }

    public Dealer getDealer() {
        return dealer;
    }

    public Single<Dealer> loadDealer(String dealerId) {
        return dealerRepository.getDealer(dealerId);
    }

    public EmployeeSearchItem getEmployee() {
        return employee;
    }

    public Single<EmployeeRatingResponse> loadRating() {
        // Uses the same guard as searchEmployees. doOnSuccess comes after observeOn, so
        // applyRating updates the subject and the employee on the main thread before subscribers
        // receive the response.
        if (employee == null || TextUtils.isEmpty(employee.getId())) {
            return Single.error(new IllegalStateException());
        }
        return repository.getEmployeeRating(employee.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::applyRating);
    }

    public boolean hasEmployeeContact() {
        return employee != null && !TextUtils.isEmpty(employee.getPhone());
    }

    public Observable<Boolean> observeRatingState() {
        return ratingState.hide();
    }

    /**
     * Needs a non-empty employee id and a current session role that allows the action.
     */
    public boolean canManageEmployee() {
        return employee != null && DisplayUtils2.isNotEmpty(employee.getId()) && permissions.currentRole().isAllowed();
    }

    /**
     * Blocks the calling thread until hasTelematics emits; an error counts as not allowed.
     */
    public boolean isDealerAllowed() {
        return sessionStore.hasTelematics()
                .onErrorReturn(throwable -> false)
                .blockingGet();
    }

    /**
     * A null employee is reported through the Completable; the rating and message go to the
     * repository unchanged.
     */
    public Completable submitRating(int rating, String message) {
        if (employee != null) {
            return repository.rateEmployee(employee.getId(), rating, message);
        } else {
            return Completable.error(new IllegalStateException());
        }
    }

    /**
     * Resets the rating flag so the screen does not offer rating for the new employee based on the
     * previous employee's permission.
     */
    public void setEmployee(EmployeeSearchItem employee) {
        this.employee = employee;
        ratingState.onNext(false);
    }
}
