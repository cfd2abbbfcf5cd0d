package com.ralvadex.dm.lib.features.dealers.interactor;

import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;

import g.a.b;
import g.a.o;

/**
 * Represents store of dealers selection
 */

public interface SelectedDealerStore {

    /**
     * Returns a Completable, so nothing is saved until it is subscribed.
     */
    b saveSelectedDealer(DealerFilter dealer);
    /**
     * Observers get the current selection and then later changes.
     */
    o<DealerFilter> observeSelectedDealer();
}
