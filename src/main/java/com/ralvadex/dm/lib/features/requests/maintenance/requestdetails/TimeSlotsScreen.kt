/*
 * Supplies TimeSlotsPresenter with the dealer, title and request type for a maintenance request,
 * and saves the picked slot to the maintenance repository before leaving. initialize must get a
 * bundle holding TimeslotArgs under the maintenance screens key. It throws otherwise, and only
 * after that check passes the bundle on to the parent presenter.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.requestdetails

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestType
import com.melvitec.sdk.model.TimeSlotsShowType
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.u.units.UnitSettings
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.TimeslotArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.Instant

internal class TimeSlotsScreen(
	private val vanillaMaintenanceRepository: MaintenanceRepository,
	private val router: Navigator,
	context: BaseActivity,
	accessManager: UserSessionManager,
	timeslotsRepository: TimeSlotsRepository,
	userConfigRepository: UnitSettings,
	dateFormatter: DateTextFormatter
) : TimeSlotsPresenter(
	context,
	accessManager,
	timeslotsRepository,
	userConfigRepository,
	dateFormatter
) {
	private lateinit var args: TimeslotArgs

	private val dealerValue: Dealer
		get() = args.dealer

	private val titleResValue: Int?
		get() = R.string.maintenance_time_title

	private val requestTypeValue: RequestType
		get() = RequestType.SERVICE_MAINTENANCE

	override fun getDealer(): Dealer = dealerValue

	override fun getTitleRes(): Int? = titleResValue

	override fun getRequestType(): RequestType = requestTypeValue

	override fun initialize(data: Bundle?) {
		data?.let { bundle ->
			val key = ServiceLocator.maintenanceScreens.argsKey
			bundle.getSerializable(key)?.let {
				check(it is TimeslotArgs) {
					"Argument with key=$key had to be ${TimeslotArgs::class} instead of ${it.javaClass}"
				}
				// args is assigned before super.initialize because getDealer reads it, and reading
				// a lateinit property before assignment throws.
				args = it
				super.initialize(bundle)
				return
			}
		}

		error("Argument with key=${ServiceLocator.maintenanceScreens.argsKey} is obligatory")
	}

	override fun setDateRange(start: Instant, end: Instant, showType: TimeSlotsShowType) {
		// The slot keeps the dealer's utcDiff, or 0 when the dealer has none; once the save
		// completes, router.exit leaves the screen.
		val saving = vanillaMaintenanceRepository.saveTimeSlot(TimeSlot(start, end, dealer.utcDiff ?: 0, showType))
			.observeOn(AndroidSchedulers.mainThread())
		val observer = completableWithDefaults { router.exit() }
		saving.subscribe(observer)
		addDisposable(observer)
	}

	override fun refresh() {
		// Refresh is handled by going back through the activity, if one is attached.
		baseActivity?.onBackPressed()
	}
}
