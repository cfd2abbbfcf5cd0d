package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem

data class DetailsSection(
    val properties: List<DetailItem>
) {
    /**
     * Computed once at construction, which is enough because properties is a read-only list.
     */
    val notEmpty = properties.isNotEmpty()

    constructor(vararg properties: DetailItem) : this(listOf(*properties))

    /**
     * A section with the maintenance type as its one row.
     */
    constructor(menuType: DetailItem) : this(listOf(menuType))
}
