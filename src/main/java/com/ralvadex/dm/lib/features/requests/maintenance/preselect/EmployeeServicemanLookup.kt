/*
 * Classifies a dealer's servicemen as none, one or many, and queries the employees repository only
 * when the dealer's own count is exactly one.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.EmployeeResponse
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.EmployeeType
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx
import io.reactivex.Single

class EmployeeServicemanLookup(private val employeesRepository: EmployeesRepositoryRx) : ServicemanLookup {

    /**
     * A count of 1 fetches SERVICEMAN employees and checks the returned list again, so a response
     * with 0 or 2 items still maps to None or Many. A count above 1 gives Many and 0 or below
     * gives None, both without calling the repository.
     */
    override fun lookupServicemen(dealer: Dealer): Single<ServicemanResult> = when {
        dealer.serviceMenCount == 1 -> employeesRepository.getEmployeeByType(dealer.id, EmployeeType.SERVICEMAN)
                .map(::extractEmployees)
                .map(::toServicemanResult)
        dealer.serviceMenCount > 1 -> Single.just(ServicemanResult.Many)
        else -> Single.just(ServicemanResult.None)
    }

    private fun extractEmployees(it: EmployeeResponse) = it.result

    private fun toServicemanResult(it: List<EmployeeSearchItem>): ServicemanResult =
            when {
                it.size == 1 -> ServicemanResult.One(it.first())
                it.size > 1 -> ServicemanResult.Many
                else -> ServicemanResult.None
            }

}
