package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.ralvadex.dm.lib.w.w.a.requesttypes.RequestCategory

/**
 * The category's icon (see RequestCategory.getLabelResId).
 */
internal val RequestCategory.labelResId: Int
    get() = getLabelResId()

/**
 * The category's description text (see RequestCategory.getDescriptionResId).
 */
internal val RequestCategory.descriptionResId: Int
    get() = getDescriptionResId()
