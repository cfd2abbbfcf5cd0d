/*
 * Separates DealersInteractor from where the selected DealerFilter is kept: saving returns a
 * deferred Completable, and observing returns a stream of filters.
 */
package com.ralvadex.dm.lib.features.dealers.interactor;

import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Represents store of dealers selection
 */

public interface SelectedDealerStore {

    Completable saveSelectedDealer(DealerFilter dealer);
    Observable<DealerFilter> observeSelectedDealer();
}
