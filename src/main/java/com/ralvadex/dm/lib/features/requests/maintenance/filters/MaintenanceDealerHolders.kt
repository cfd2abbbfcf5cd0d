package com.ralvadex.dm.lib.features.requests.maintenance.filters

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder

/**
 * DealerHolder with named arguments (Kotlin cannot name the arguments of its Java constructor);
 * the flag goes where the holder keeps it.
 */
internal fun DealerHolder(dealer: Dealer, hasOtherDealers: Boolean): DealerHolder =
    DealerHolder(dealer, hasOtherDealers)
