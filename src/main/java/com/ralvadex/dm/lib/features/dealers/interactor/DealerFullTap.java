/*
 * Provides one shared, stateless mapping function that hands back the same DealerFull object typed
 * as its base Dealer, so RxJava map steps can reuse it without allocating.
 */
package com.ralvadex.dm.lib.features.dealers.interactor;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFull;

import io.reactivex.functions.Function;

/**
 * Widens a full dealer to its base dealer type.
 */
public final class DealerFullTap implements Function<DealerFull, Dealer> {

    public static final DealerFullTap INSTANCE = new DealerFullTap();

    private DealerFullTap() {}

    @Override
    public final Dealer apply(DealerFull dealer) {
        return dealer;
    }
}
