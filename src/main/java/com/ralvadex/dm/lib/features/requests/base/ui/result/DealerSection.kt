package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder

data class DealerSection(
    val dealer: DealerHolder, val properties: List<DetailItem>
) {
    /**
     * Vararg convenience, e.g. DealerSection(d, a, b) keeps properties as [a, b].
     */
    constructor(dealer: DealerHolder, vararg properties: DetailItem) : this(dealer, listOf(*properties))

    /**
     * The dealer with its address row and its date-and-time row, in that order.
     */
    constructor(dealer: DealerHolder, address: DetailItem, dateAndTime: DetailItem) : this(dealer, listOf(address, dateAndTime))
}
