/*
 * Resolves at most one dealer for a maintenance request. A dealer passed in returns at once;
 * otherwise it searches nearby dealers filtered by the vehicle's brand and the contact ids,
 * combined with an NSC id lookup, and keeps the result only when exactly one dealer comes back.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import io.reactivex.Single

class PreselectedDealerInteractor(
    val dealersRepository: DealersInteractor,
    private val nscIdProvider: TokenProvider,
    override val applicationRepository: ApplicationRepositoryRx
) : MaintenanceGetPreselectedDealerCommand {
    /**
     * Exposes the token provider under the property name the inherited contract expects.
     */
    override val preferencesRepository: TokenProvider
        get() = nscIdProvider

    override fun fetchDealers(params: MaintenanceGetPreselectedDealerParams): Single<Optional<Dealer>> {
        // The early return inside let means a non-null preselected dealer skips the search
        // entirely.
        params.preselectedDealer?.let {
            return Single.just(Optional.ofNullable(it))
        }

        val initialInfo = DealerSearchInfo().apply {
            fields = listOf(
                DealerFields.BRANDS,
                DealerFields.ACTIVITIES,
                DealerFields.SERVICE_DAYS,
                DealerFields.WORK_DAYS
            )
            take = 2 // Load 2 to check if the given contacts return only one dealer
            brands = listOf(params.vehicle.model.brandId)
            dealers = params.contactsIds
            isMaintenanceAvailable = true
        }

        val nscIdSingle = resolveNscIds(params.contactsIds)

        // getDealerRequest merges the base search info with the NSC id result before
        // searchDealersNearby runs.
        return getDealerRequest(initialInfo, nscIdSingle)
            .flatMap { searchInfo ->
                dealersRepository.searchDealersNearby(searchInfo)
            }
            .map { response ->
                if (response.result.size == 1) {
                    // Exactly one result becomes the dealer; zero results, or two (the most take
                    // requests), give Optional.empty().
                    Optional.of(response.result.first())
                } else
                    Optional.empty()
            }
    }

    // An explicitly empty contact list searches without the user's NSC id
    private fun resolveNscIds(contactIds: List<String>?): Single<Optional<String>> {
        // A null list does not match, since null == true is false, so null falls through to
        // fetchNscIdOptional.
        if (contactIds?.isEmpty() == true) return Single.just(Optional.empty())
        return fetchNscIdOptional()
    }

}
