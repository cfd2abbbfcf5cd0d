package com.ralvadex.dm.lib.servicehistory;

import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.servicehistory.filter.ServiceHistoryFilter;

import g.a.j0.a;
import g.a.o;
import g.a.v;
import g.a.z;

import org.threeten.bp.d_2;

public class ServiceHistoryViewModel {

    private final VehicleUsersRepositoryRx repository;
    /**
     * Starts with an empty filter, so the first query has no date bounds.
     */
    private final a<ServiceHistoryFilter> filterSubject = a.V0(new ServiceHistoryFilter(null, null));

    public ServiceHistoryViewModel(VehicleUsersRepositoryRx repository) {
        this.repository = repository;
    }

    /**
     * Widens the dates to whole UTC days. If only an end date is set, the start stays null and the
     * range is open at the start.
     */
    private z buildRequest(String vehicle_id, int offset, int limit, ServiceHistoryFilter filter) {
        d_2 start = null;
        d_2 end = null;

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
        filterSubject.e(filter);
    }

    public v<ServiceHistoryResponseV1> getServiceHistory(String vehicle_id, int offset, int limit) {
        // Takes the current filter once and runs a single request with it; later filter changes do
        // not re-run the query.
        return filterSubject.U()
                .s(filter -> buildRequest(vehicle_id, offset, limit, filter));
    }

    public o<ServiceHistoryFilter> filterChanges() {
        // Hides the subject, so callers can observe filters but cannot push values.
        return filterSubject.f0();
    }

    /**
     * The push is deferred until the Completable is subscribed; it has no effect without a
     * subscriber.
     */
    public g.a.b setFilter(ServiceHistoryFilter filter) {
        return g.a.b.w(() -> pushFilter(filter));
    }
}
