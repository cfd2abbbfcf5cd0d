package com.ralvadex.dm.lib.history.filter;

import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;

public class HistoryFilterStore {

    private final io.reactivex.subjects.BehaviorSubject<HistoryFilter> filterSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<HistoryFilter> draftFilterSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final HistoryFilterStorage store;
    private final UserVehicleStore tracker;


    /**
     * The live and draft subjects each get their own copy of the stored filter, so the draft can
     * be edited without touching the applied filter object; the category array is still shared.
     */
    HistoryFilterStore(
        HistoryFilterStorage historyFilterStorage,
        VehicleInteractor vehicleInteractor,
        UserVehicleStore userVehicleStore
    ) {
        store = historyFilterStorage;
        tracker = userVehicleStore;
        HistoryFilter storedFilter = historyFilterStorage.getHistoryFilter();
        filterSubject.onNext(new HistoryFilter(storedFilter));
        draftFilterSubject.onNext(new HistoryFilter(storedFilter));
    }
}
