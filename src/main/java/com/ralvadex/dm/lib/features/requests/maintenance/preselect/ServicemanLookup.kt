/*
 * Contract that resolves a dealer to one ServicemanResult, emitted once as a Single.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.melvitec.sdk.model.Dealer
import io.reactivex.Single

interface ServicemanLookup {

    fun lookupServicemen(dealer: Dealer): Single<ServicemanResult>

}
