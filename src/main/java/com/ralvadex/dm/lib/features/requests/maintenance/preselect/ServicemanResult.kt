/*
 * Closed set of serviceman lookup outcomes: none, exactly one carrying the employee, or several
 * without details.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.melvitec.sdk.model.EmployeeSearchItem

sealed class ServicemanResult {

    object None : ServicemanResult()

    data class One(val serviceman: EmployeeSearchItem) : ServicemanResult()

    object Many : ServicemanResult()

}
