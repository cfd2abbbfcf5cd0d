package com.ralvadex.dm.lib.data.sdk.extensions

import com.melvitec.sdk.model.DealerSearchInfo
import com.ralvadex.dm.lib.extensions.DealerSearchInfoCopier

/**
 * A copy of the search, so a page or a filter can change it without changing the caller's.
 */
fun DealerSearchInfo.copy(): DealerSearchInfo = DealerSearchInfoCopier.copy(this)
