/*
 * Keeps the current service history date filter in a BehaviorSubject and turns it into paged
 * repository requests. getServiceHistory reads the filter current at subscription, converts its
 * dates into a UTC instant range and asks the vehicle repository for one page. setFilter replaces
 * the filter and filterChanges lets the UI watch it.
 */
package com.ralvadex.dm.lib.servicehistory;

import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.servicehistory.filter.ServiceHistoryFilter;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.threeten.bp.Instant;

public class ServiceHistoryViewModel {

    private final VehicleUsersRepositoryRx repository;
    /**
     * Starts with an empty filter so firstOrError always finds a value and the first page loads
     * with no date bounds.
     */
    private final BehaviorSubject<ServiceHistoryFilter> filterSubject = BehaviorSubject.createDefault(new ServiceHistoryFilter(null, null));

    public ServiceHistoryViewModel(VehicleUsersRepositoryRx repository) {
        this.repository = repository;
    }

    /**
     * Start dates map to the start of that day in UTC and end dates to the end of that day, so a
     * filter from 3 March to 5 March covers all three days; with no dates both bounds stay null.
     */
    private SingleSource buildRequest(String vehicle_id, int offset, int limit, ServiceHistoryFilter filter) {
        Instant start = null;
        Instant end = null;

        if (filter.startDate != null) {
            start = HistoryItemUtils.startOfDayUtc(filter.startDate);
        }

        if (filter.endDate != null) {
            end = HistoryItemUtils.endOfDayUtc(filter.endDate);
        } else if (start != null) {
            // With only a start date, the range covers that single day
            end = HistoryItemUtils.endOfDayUtc(filter.startDate);
        }

        return repository.getServiceHistoryAsync(vehicle_id, offset, limit, start, end);
    }

    private void pushFilter(ServiceHistoryFilter filter) {
        filterSubject.onNext(filter);
    }

    public Single<ServiceHistoryResponseV1> getServiceHistory(String vehicle_id, int offset, int limit) {
        // firstOrError takes only the filter current at subscription, so a later setFilter affects
        // requests subscribed after it, not ones already running.
        return filterSubject.firstOrError()
                .flatMap(filter -> buildRequest(vehicle_id, offset, limit, filter));
    }

    public Observable<ServiceHistoryFilter> filterChanges() {
        return filterSubject.hide();
    }

    public io.reactivex.Completable setFilter(ServiceHistoryFilter filter) {
        // fromAction defers the push until the Completable is subscribed, so calling setFilter
        // without subscribing changes nothing.
        return io.reactivex.Completable.fromAction(() -> pushFilter(filter));
    }
}
