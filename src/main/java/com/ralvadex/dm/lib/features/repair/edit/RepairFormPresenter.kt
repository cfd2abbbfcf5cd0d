/*
 * Builds the first repair record from saved arguments and sends the wizard to its first step.
 * onRestoreArgs takes a dealer id or request info from the bundle and loads the dealer when an id
 * is given. It stores the record, then zips it with the user's vehicles so that a vehicle is
 * picked automatically when only one fits. On the UI scheduler the record is stored again, and the
 * router is sent to the vehicle, employee, details, dealer or car step depending on which fields
 * are set. A dealer search runs when only a vehicle is known, and both subscriptions are
 * registered through addDisposable.
 */
package com.ralvadex.dm.lib.features.repair.edit

import android.os.Bundle
import com.melvitec.sdk.model.Brand
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.core.rx.SchedulerProvider
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.presenters.BaseScreen
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.extensions.DealerUtils
import com.ralvadex.dm.lib.feed.model.DealRequest
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.model.RepairRecord
import com.ralvadex.dm.lib.features.repair.viewmodel.DealerSearchCoordinator
import io.reactivex.Completable
import io.reactivex.Single

class RepairFormPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val userVehicleRepository: UserVehicleStore,
    private val wizard: RepairRouter,
    private val dealersRepository: DealersInteractor,
    private val recordStorage: TypedRecordStore<RepairRecord>,
    private val applicationRepository: ApplicationRepositoryRx,
    private val locationRepository: LocationRepository,
    private val nscIdProvider: TokenProvider,
    private val schedulers: SchedulerProvider
) : BaseScreen(baseActivity, accessManager) {

    /**
     * Created at the start of onRestoreArgs; being lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getDealersCommand: DealerSearchCoordinator

    public override fun onRestoreArgs(savedInstanceState: Bundle?) {
        getDealersCommand = DealerSearchCoordinator(
            locationRepository, dealersRepository, applicationRepository, com.tbruyelle.rxpermissions2.RxPermissions(baseActivity), nscIdProvider
        )

        var description: String? = null
        var dealerId: String? = null
        var contactsIds: List<String>? = null

        // KEY_DEALER_ID wins over KEY_REQUEST_INFO, so when both are present the contacts and
        // description stay null.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_DEALER_ID")) {
            dealerId = savedInstanceState.getString("KEY_DEALER_ID")
        } else if (savedInstanceState != null && savedInstanceState.containsKey("KEY_REQUEST_INFO")) {
            val request = savedInstanceState.getSerializable("KEY_REQUEST_INFO") as DealRequest
            contactsIds = request.contacts
            dealerId = request.dealerId
            description = request.infoName
        }

        var vehicle: UserVehicle? = null
        // The restored vehicle is only used when no dealer id is set; the dealer branch builds its
        // record without it.
        if (savedInstanceState != null && savedInstanceState.containsKey("car")) {
            vehicle = savedInstanceState.getSerializable("car") as UserVehicle
        }

        // Optional lets a missing dealer id flow through a Single, which cannot emit null.
        Single.just(Optional.ofNullable(dealerId))
            .flatMap {
                if (it.isPresent) {
                    // If the dealer lookup fails, the error ends the chain in the
                    // ErrorReportingObserver and nothing is stored.
                    dealersRepository.getDealer(it.get())
                        .map {
                            RepairRecord(
                                contactsIds = contactsIds,
                                dealer = it,
                                isDealerPredefined = true,
                                description = description
                            )
                        }
                } else {
                    Single.just(
                        RepairRecord(
                            contactsIds = contactsIds,
                            vehicle = vehicle,
                            description = description
                        )
                    )
                }
            }
            .doOnSuccess { recordStorage.write(it) }
            .zipWith(userVehicleRepository.fetchVehicles()) { record: RepairRecord, vehicles: List<UserVehicle> ->
                val vehiclesForDealer = filterVehiclesByDealer(record.dealer, vehicles)
                // a single matching vehicle is picked automatically
                if (vehiclesForDealer.size == 1) {
                    /**
                     * Example: with no dealer the filter keeps every vehicle, so a user with
                     * exactly one saved vehicle gets it picked, replacing any vehicle restored
                     * from the bundle.
                     */
                    val matchingVehicle = vehiclesForDealer.first()
                    if (matchingVehicle.state == UserVehicleState.UNPROVEN) {
                        // An UNPROVEN vehicle is still attached, but hasPoo is passed as false so
                        // routing goes to openVehicle instead of the later steps.
                        return@zipWith PreparedRecord(record.copy(vehicle = matchingVehicle), false)
                    }
                    return@zipWith PreparedRecord(record.copy(vehicle = matchingVehicle))
                }
                // Zero matches or several matches keep the record as built, with PreparedRecord's
                // default for its second field.
                PreparedRecord(record)
            }
            .observeOn(schedulers.ui())
            .flatMapCompletable {
                val (record, hasPoo) = it
                Completable.fromAction {
                    // This write replaces the one made in doOnSuccess with the record that may now
                    // carry a vehicle, and it runs on the UI scheduler because of the observeOn
                    // above.
                    recordStorage.write(record)

                    if (!hasPoo) {
                        wizard.openVehicle(record.vehicle)
                    } else {
                        // When both dealer and vehicle are known, DealerUtils.hasOpenings decides
                        // between picking an employee and going straight to details.
                        if (record.dealer != null && record.vehicle != null) {
                            if (DealerUtils.hasOpenings(record.dealer)) {
                                wizard.openEmployeeSelect(record.id)
                            } else {
                                wizard.openDetails(record.id)
                            }
                        } else if (record.vehicle != null) {
                            // Only a vehicle is known, so dealers are searched to see whether the
                            // dealer choice can be skipped.
                            val search = getDealersCommand.searchDealers(record, 1)
                                .observeOn(schedulers.ui())
                            val observer = object : ErrorForwardingSingleObserver<DealerSearchResponse>(baseActivity, accessManager) {
                                override fun onSuccess(response: DealerSearchResponse) {
                                    super.onSuccess(response)
                                    val total = response.total
                                    // exactly one dealer found: select it for the record
                                    if (total != null && total == 1) {
                                        val dealer = response.result.first()
                                        // The copy is stored but the local record is not
                                        // reassigned; only record.id is used afterwards, and copy
                                        // keeps the same id.
                                        recordStorage.write(record.copy(isOnlyOneDealerAvailable = true, dealer = dealer))

                                        if (DealerUtils.hasOpenings(dealer)) {
                                            wizard.openEmployeeSelect(record.id)
                                        } else {
                                            wizard.openDetails(record.id)
                                        }
                                        return
                                    }

                                    // A null total or any count other than one leaves the dealer
                                    // choice to the user.
                                    wizard.openDealerSelect(record.id)
                                }

                            }
                            search.subscribeWith(observer)
                            // The inner search has its own observer, registered separately because
                            // it is not part of the outer Completable.
                            addDisposable(observer)
                        } else {
                            // Neither dealer nor vehicle is known, so the user starts by choosing
                            // a car.
                            wizard.openCarSelect(record.id)
                        }
                    }
                }
            }
            .also {
                val observer = ErrorReportingObserver(baseActivity, accessManager)
                it.subscribeWith(observer)
                addDisposable(observer)
            }
    }

    /**
     * A null dealer returns the list unchanged; otherwise only vehicles whose brand id
     * DealerUtils.hasBrand accepts are kept, and null is passed when a model has no brand.
     */
    private fun filterVehiclesByDealer(dealer: Dealer?, list: List<UserVehicle>): List<UserVehicle> {
        return dealer?.let { dealer ->
            list.filter {
                val brand: Brand? = it.model.brand
                DealerUtils.hasBrand(dealer, brand?.id)
            }
        } ?: list
    }

    /**
     * Always returns true after calling the router's goBack.
     */
    override fun allowsBack(): Boolean {
        wizard.goBack()
        return true
    }
}
