/*
 * Keeps the selected dealer filter in app preferences and mirrors it in an in-memory observable
 * state. The constructor seeds the state from preferences and falls back to an empty DealerFilter
 * when none is stored. Saving writes preferences first, then updates the state, so observers see
 * the new value only after it is stored.
 */
package com.ralvadex.dm.lib.features.dealers.interactor;

import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class PersistedSelectedDealerStore implements SelectedDealerStore {

    private MutableStateObservable<DealerFilter> selectedDealerState = new MutableStateObservable<>(new DealerFilter());
    private final AppPreferences2 persistence;

    public PersistedSelectedDealerStore(AppPreferences2 persistence) {
        this.persistence = persistence;

        DealerFilter selectedDealer = persistence.getDealersFilter();
        if (selectedDealer != null) {
            selectedDealerState.setValue(selectedDealer);
        }
    }

    private void persistDealer(DealerFilter dealer) {
        persistence.setDealersFilter(dealer);
        selectedDealerState.setValue(dealer);
    }

    @Override
    public Completable saveSelectedDealer(DealerFilter dealer) {
        // fromAction defers the write until subscription; a Completable that is never subscribed
        // saves nothing.
        return  Completable.fromAction(() -> persistDealer(dealer));
    }

    @Override
    public Observable<DealerFilter> observeSelectedDealer() {
        return selectedDealerState;
    }
}
