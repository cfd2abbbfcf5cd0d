/*
 * Adapts the shared dealer chooser to a stored lifestyle record. onArgumentsReceived loads the
 * record by id, passes it through withDetails and writes it back, and choosing a dealer stores a
 * copy carrying that dealer before opening the details step. The search request asks for brand,
 * activity and day fields, presets the dealer filter from the record's contact ids and sets the
 * lifestyle flag. Because record is lateinit, createSearchInfo, getNscId and onDealerSelected need
 * a bundle with an id to have arrived first.
 */
package com.ralvadex.dm.lib.lifestyle

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerFields
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.lifestyle.model.LifestyleRecord
import com.ralvadex.dm.lib.lifestyle.model.withDetails
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView
import io.reactivex.Single

class DealerSearchPresenter(
    private val recordStorage: TypedRecordStore<LifestyleRecord>,
    private val wizard: LifestyleView,
    router: Navigator,
    applicationRepository: ApplicationRepositoryRx,
    nscIdProvider: TokenProvider,
    dictionariesRepository: CatalogRepository,
    locationRepository: LocationRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) :
    ChooseDealerViewModel(
        router,
        applicationRepository,
        nscIdProvider,
        dictionariesRepository,
        locationRepository,
        baseActivity,
        accessManager
    ) {

    /* LRecord instance to edit. */
    lateinit var record: LifestyleRecord

    /**
     * super runs first so the parent handles its arguments. A null bundle or a missing id leaves
     * record unset.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {
        super.onArgumentsReceived(bundle)
        bundle?.run {
            getString("KEY_RECORD_ID")?.let { id ->
                record = recordStorage.read(id)
                    ?.withDetails()
                        ?: LifestyleRecord()

                // Writes the loaded record, or the fresh one, back to the store straight away,
                // before any dealer is chosen.
                recordStorage.write(record)
            }
        }
    }

    /**
     * Only the stored copy gets the dealer; the in-memory record keeps its previous value.
     */
    override fun onDealerSelected(dealer: Dealer) {
        /* Update record */
        recordStorage.write(record.copy(dealer = dealer))

        /* Open fields screen */
        wizard.openDetails(record.id)
    }

    override fun createSearchInfo(): DealerSearchInfo {
        val searchInfo = DealerSearchInfo().also {
            /* fields to receive */
            it.fields = listOf(
                DealerFields.BRANDS,
                DealerFields.ACTIVITIES,
                DealerFields.SERVICE_DAYS,
                DealerFields.WORK_DAYS
            )

            /* preset filter */
            it.dealers = record.contactsIds
            // The contact ids limit the dealers requested; a null list is passed through
            // unchanged.
            it.isLifestyleAvailable = true
        }
        return searchInfo
    }

    val enableSearch: Boolean
        get() = true
    val searchActive: Boolean
        get() = false

    /**
     * enableSearch is a constant true, so single-brand mode is always on.
     */
    override fun isSingleBrandMode(): Boolean = enableSearch

    /**
     * searchActive is a constant false, so national mode is always off.
     */
    override fun isNationalMode(): Boolean = searchActive

    override fun getTitleRes() = StringRes.choose_dealer_title

    /**
     * Example: contactsIds ["a"] gives an empty Optional, while null or [] defers to the parent's
     * value.
     */
    override fun getNscId(): Single<Optional<String>> {
        val contacts = record.contactsIds

        /* Return contact list if provided */
        return if (!contacts.isNullOrEmpty())
            Single.just(Optional.empty())

        /* Return default */
        else super.getNscId()
    }
}
