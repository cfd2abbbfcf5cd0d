/*
 * A contract for loading one parts request by id, emitted as a single PartsResult.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search

import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsResult
import io.reactivex.Single

interface PartsLoader {

    fun loadParts(requestId: String): Single<PartsResult>
}
