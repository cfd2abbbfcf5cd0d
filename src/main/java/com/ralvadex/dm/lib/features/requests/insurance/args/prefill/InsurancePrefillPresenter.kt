/*
 * Reads the insurance request arguments from the bundle and, instead of showing content of its
 * own, forwards to the next insurance screen. For an existing request it loads that request's
 * details and replaces itself with the result screen, closing the screen if loading fails. For a
 * new request it looks up the user's vehicle first and then, when there is one, a dealer for it.
 * Which lookup comes back empty decides the target: vehicle select, dealer select, or the details
 * form. Each subscription is passed to addDisposable.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.prefill

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.ErrorHandler2
import com.ralvadex.dm.lib.rx.callbacks.SuccessAction
import com.ralvadex.dm.lib.rx.callbacks.singleWithCallbacksAlt
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.route.state.VehicleManageViewModel
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDealerSelectArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceDetailsArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceRequestArgs
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceStep
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceVehicleArgs
import com.ralvadex.dm.lib.features.requests.insurance.details.DealerSearchParams
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDealerSearchSource
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDetailsSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InsurancePrefillPresenter(baseActivity: BaseActivity,
						accessManager: UserSessionManager,
						private val router: Navigator,
						private val getPreselectedVehicleCommand: UserVehicleSource,
						private val getPreselectedDealerCommand: InsuranceDealerSearchSource,
						private val getInsuranceRequestCommand: InsuranceDetailsSource)
	: VehicleManageViewModel(baseActivity, accessManager) {

	/**
	 * Set once in onInitialize; reading it before that call throws, because the property is
	 * lateinit.
	 */
	lateinit var args: InsuranceRequestArgs

	override fun onInitialize(bundle: Bundle?) {

		val key = ServiceLocator.insuranceScreens.argsKey

		// A null bundle and a bundle without the key both fail here with the same
		// IllegalStateException.
		val serializable = bundle?.getSerializable(key)
			?: throw IllegalStateException("Argument with key=$key is obligatory")

		if (serializable !is InsuranceRequestArgs) {
			throw IllegalStateException("Argument with key=${key} had to be ${InsuranceRequestArgs::class} instead of ${serializable.javaClass}")
		}

		this.args = serializable

		// The property is copied into a local val so that each when branch can smart-cast it to
		// its subtype.
		when (val args = this.args) {
			is InsuranceRequestArgs.ExistingRequestArgs -> {
				// Unlike the new-request branch, no subscribeOn is applied here; only the
				// callbacks are moved to the main thread.
				val single = getInsuranceRequestCommand.loadDetails(args.requestId)
					.observeOn(AndroidSchedulers.mainThread())
				// On failure the prefill screen is exited rather than being left open with nothing
				// to route to.
				val observer = singleWithCallbacksAlt(onError = ErrorHandler2 {
					router.exit()
					true
				}, onSuccess = SuccessAction<InsuranceStep> {
					router.replaceWith(ServiceLocator.insuranceScreens.openResult(it))
				})
				single.subscribe(observer)
				addDisposable(observer)
			}
			is InsuranceRequestArgs.NewRequestArgs -> {
				// Both lookups in the chain run on the io scheduler, and the screen that results
				// is applied on the main thread.
				val single = loadPreselectedVehicle(args)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
				val observer = singleWithCallbacksAlt(onSuccess = SuccessAction<ScreenStruct> {
					router.replaceWith(it)
				})
				single.subscribe(observer)
				addDisposable(observer)
			}
		}
	}

	/**
	 * The vehicle is fetched first because the dealer search parameters are built from it.
	 */
	private fun loadPreselectedVehicle(args: InsuranceRequestArgs.NewRequestArgs): Single<ScreenStruct> {

		return getPreselectedVehicleCommand.fetchUserVehicle()
			.flatMap { vehicleOpt -> this.onVehicleLoaded(args, vehicleOpt) }
	}

	private fun onVehicleLoaded(args: InsuranceRequestArgs.NewRequestArgs, vehicleOpt: Optional<UserVehicle>): Single<ScreenStruct> {
		// With no vehicle the dealer step is skipped entirely, and the vehicle-select screen gets
		// the dealer hints and contact ids from args with its last flag set to false.
		return if (vehicleOpt.isPresent()) {
			val vehicle = vehicleOpt.get()
			this.loadPreselectedDealer(args, vehicle)
		} else {
			Single.just(ServiceLocator.insuranceScreens
				.openVehicleSelect(InsuranceVehicleArgs(
					args.preselectedDealer,
					args.contactsIds,
					args.preselectedDealerId,
					false)
				))
		}
	}

	/**
	 * The dealer search combines the found vehicle with the dealer hints passed in args
	 * (preselectedDealer and preselectedDealerId) and the contact ids.
	 */
	private fun loadPreselectedDealer(args: InsuranceRequestArgs.NewRequestArgs, vehicle: UserVehicle): Single<ScreenStruct> {
		return this.getPreselectedDealerCommand.fetchPreselectedDealer(DealerSearchParams(
			vehicle,
			args.contactsIds,
			args.preselectedDealer,
			args.preselectedDealerId
		)).flatMap { dealerOpt ->
			onDealerLoaded(args, vehicle, dealerOpt)
		}
	}

	/**
	 * A found dealer leads straight to the details form. With none found, dealer select is opened
	 * with only the vehicle and contactsIds, so the dealer hints in args are not forwarded.
	 */
	private fun onDealerLoaded(args: InsuranceRequestArgs.NewRequestArgs, vehicle: UserVehicle, dealerOpt: Optional<Dealer>): Single<ScreenStruct> {
		return if (dealerOpt.isPresent()) {

			// The first constructor argument keeps its default value
			val screen = ServiceLocator.insuranceScreens
				.openDetails(InsuranceDetailsArgs(
					vehicle = vehicle,
					dealer = dealerOpt.get(),
					preselectedDealer = args.preselectedDealer,
					contactsIds = args.contactsIds,
					preselectedDealerId = args.preselectedDealerId
				))

			Single.just(screen)

		} else {

			val screen = ServiceLocator.insuranceScreens
				.openDealerSelect(InsuranceDealerSelectArgs(
					vehicle,
					args.contactsIds,
					false))

			Single.just(screen)
		}
	}
}
