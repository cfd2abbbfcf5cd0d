/*
 * Builds the starting record for a lifestyle flow from launch arguments and sends the wizard to
 * either the details step or the dealer picker. onRestoreArgs reads a dealer id and contact list,
 * loads the dealer if an id was given, adds the catalog availability flag, and passes the record
 * to resolveSingleDealer. The finished record is written to the typed store on the io scheduler.
 * Only its id is handed to the wizard on the ui scheduler, so later steps read the record back
 * from the store.
 */
package com.ralvadex.dm.lib.lifestyle

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerListShowType
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaults
import com.ralvadex.dm.lib.app.utils.SchedulersProvider
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.presenters.BaseScreen
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.lifestyle.model.LifestyleRecord
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView
import com.ralvadex.dm.lib.features.news.model.DealRequestInfoParams
import io.reactivex.Single

internal class DealerRecordPresenter constructor(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        private val dealersRepository: DealersInteractor,
        private val applicationRepository: ApplicationRepositoryRx,
        private val recordStorage: TypedRecordStore<LifestyleRecord>,
        private val nscIdProvider: TokenProvider,
        val wizard: LifestyleView,
        private val schedulers: SchedulersProvider,
        private val vanillaDictionariesRepository: CatalogRepository)
    : BaseScreen(baseActivity, accessManager) {

    // Without a dealer, one is picked automatically when the search returns exactly one.
    private fun resolveSingleDealer(record: LifestyleRecord): Single<LifestyleRecord> {
        // A record that already has a dealer, such as one loaded from a predefined id, skips the
        // app info and search requests entirely.
        if (record.dealer != null) {
            return Single.just(record)
        }
        return applicationRepository.getAppInfo(nscIdProvider.token)
                .map { info ->
                    if (info.dealerListShowType == DealerListShowType.NATIONAL_SALES_COMPANY
                            && record.contactsIds.isNullOrEmpty()) {
                        // The national sales company id is sent only for that list show type and
                        // only when no contact ids narrow the search; a null token gives an empty
                        // Optional, so the field is left unset.
                        Optional.ofNullable(nscIdProvider.token)
                    } else {
                        Optional.empty<String>()
                    }
                }
                .flatMap { nscId ->
                    dealersRepository.searchDealersNearby(DealerSearchInfo().apply {
                        // Contact ids, when given, become the dealer list the search is asked
                        // about.
                        dealers = record.contactsIds
                        isLifestyleAvailable = true
                        fields = listOf(DealerFields.BRANDS,
                                DealerFields.SERVICE_DAYS,
                                DealerFields.WORK_DAYS,
                                DealerFields.SERVICE_MEN_COUNT)
                        if (nscId.isPresent) {
                            nationalSalesCompanyId = nscId.get()
                        }
                    })
                }
                .map { response ->
                    if (response.result.size == 1) {
                        return@map record.copy(dealer = response.result.first())
                    }
                    return@map record
                }
    }

    override fun onRestoreArgs(arguments: Bundle?) {
        var dealerId: String? = null
        var predefinedContacts: List<String>? = null
        if (arguments != null) {
            // Request info params take precedence: when both keys are present, KEY_DEALER_ID is
            // ignored and the contacts come only from the params.
            if (arguments.containsKey("KEY_REQUEST_INFO")) {
                with(arguments.getSerializable("KEY_REQUEST_INFO") as DealRequestInfoParams) {
                    dealerId = this.dealerId
                    predefinedContacts = this.contacts
                }
            } else if (arguments.containsKey("KEY_DEALER_ID")) {
                dealerId = arguments.getString("KEY_DEALER_ID")
            }
        }
        // Steps run in order: optional dealer lookup, catalog availability, record assembly,
        // single-dealer resolution, then storage.
        val dataToDisplay: Single<LifestyleRecord> = Single.just(Optional.ofNullable(dealerId))
                .flatMap { predefinedDealerId ->
                    if (predefinedDealerId.isPresent) {
                        dealersRepository.getDealer(predefinedDealerId.get())
                                .map { Optional.of(it) }
                    } else {
                        Single.just(Optional.empty<Dealer>())
                    }
                }
                .flatMap { predefinedDealer -> vanillaDictionariesRepository.isAvailable().map { isSingleBrand -> predefinedDealer to isSingleBrand } }
                .map { (predefinedDealer, isSingleBrand) -> LifestyleRecord(dealer = predefinedDealer.orElse(null), isSingleBrand = isSingleBrand, isPredefinedDealer = predefinedDealer.isPresent, contactsIds = predefinedContacts) }
                .flatMap { resolveSingleDealer(it) }
                .doOnSuccess {
                    // Writing before the result is switched to the ui thread means the record is
                    // already stored when the wizard opens a step by its id.
                    recordStorage.write(it)
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())

        val observer = singleWithDefaults(success = { record: LifestyleRecord ->
            if (record.dealer != null) {
                wizard.openDetails(record.id)
            } else {
                wizard.openDealer(record.id)
            }}
        )
        dataToDisplay.subscribe(observer)
        // Registered with the screen's disposables so the subscription does not outlive the
        // screen.
        addDisposable(observer)
    }
}
