package com.ralvadex.dm.lib.data.dealers.helpers

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.extensions.DealerUtils

/**
 * The dealer has servicemen to book; no dealer has none.
 */
fun Dealer?.hasOpenings(): Boolean = DealerUtils.hasOpenings(this)
