/*
 * Loads an existing insurance request by id as an asynchronous InsuranceStep.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details

import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceStep
import io.reactivex.Single

interface InsuranceDetailsSource {
    fun loadDetails(requestId: String): Single<InsuranceStep>
}
