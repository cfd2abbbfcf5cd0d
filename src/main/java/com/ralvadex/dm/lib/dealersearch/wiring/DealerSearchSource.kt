/*
 * Defines a dealer lookup that takes a parameter, plus shared helpers that decide whether a
 * national sales company id applies and write it onto a DealerSearchInfo. An implementation
 * supplies the two repositories and fetchDealers. fetchNscId gets app info from the application
 * repository using the stored token. getDealerRequest zips that Optional with the search info, so
 * the id is set only when one is present.
 */
package com.ralvadex.dm.lib.dealersearch.wiring

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerListShowType
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.sdk.extensions.copy
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import io.reactivex.Single

interface DealerSearchSource<Params> {

    val applicationRepository: ApplicationRepositoryRx
    val preferencesRepository: TokenProvider

    fun fetchDealers(params: Params): Single<Optional<Dealer>>

    /** fetchDealers, for the callers that run the source as a command. */
    fun execute(params: Params): Single<Optional<Dealer>> = fetchDealers(params)

    /**
     * The user's NSC id, present only when the app lists dealers by national sales company
     * (DealerSearchHelper.fetchNscIdOptional).
     */
    fun fetchNscId(): Single<Optional<String>> = DealerSearchHelper.fetchNscIdOptional(this)

    /**
     * fetchNscIdOptional and getUserNscId both just call fetchNscId, so overriding fetchNscId
     * changes all three.
     */
    fun fetchNscIdOptional(): Single<Optional<String>> = fetchNscId()

    fun getUserNscId(): Single<Optional<String>> = fetchNscId()

    /**
     * A copy of the search info with the NSC id set once userNscId emits
     * (DealerSearchHelper.combineWithNscId).
     */
    fun getDealerRequest(initialSearchInfo: DealerSearchInfo, userNscId: Single<Optional<String>>): Single<DealerSearchInfo> =
        DealerSearchHelper.combineWithNscId(this, initialSearchInfo, userNscId)

    // holds generic logic for all DealerSearchSources
    object DealerSearchHelper {

        fun <Params> combineWithNscId(
            source: DealerSearchSource<Params>,
            initialSearchInfo: DealerSearchInfo,
            userNscId: Single<Optional<String>>): Single<DealerSearchInfo> {

            // initialSearchInfo.copy() runs when this method is called, not at subscription, and
            // withNscId then sets the field on that same object in place. An error from userNscId
            // makes the whole Single fail.
            return Single.zip(
                Single.just(initialSearchInfo.copy()),
                userNscId,
                { searchInfo: DealerSearchInfo, nscIdOpt: Optional<String> -> withNscId(searchInfo, nscIdOpt) }
            )
        }

        private fun applyNscId(searchInfo: DealerSearchInfo,
                               nscIdOpt: Optional<String>): DealerSearchInfo {

            // An empty Optional leaves nationalSalesCompanyId with whatever value the info already
            // had.
            if (nscIdOpt.isPresent) {
                searchInfo.nationalSalesCompanyId = nscIdOpt.get()
            }

            return searchInfo
        }

        fun <Params> fetchNscIdOptional(source: DealerSearchSource<Params>): Single<Optional<String>> {

            // A failure from getAppInfo reaches the subscriber unchanged. On success,
            // dealerListShowType alone decides between a present value and empty.
            return source.applicationRepository.getAppInfo(source.preferencesRepository.getToken())
                .map { settings ->
                    if (settings.dealerListShowType == DealerListShowType.NATIONAL_SALES_COMPANY) {
                        Optional.ofNullable(source.preferencesRepository.getToken())
                    }
                    else {
                        Optional.empty()
                    }
                }
        }

        @JvmStatic
        fun withNscId(info: DealerSearchInfo, nscId: Optional<String>): DealerSearchInfo {
            applyNscId(info, nscId)
            return info
        }
    }

}
