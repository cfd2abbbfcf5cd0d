/*
 * Loads the maintenance grid for the vehicle passed in the screen arguments, sorts it by starting
 * mileage, and publishes it as a list plus a load state; selecting an item saves it and exits.
 * initialize must receive a bundle holding TypeArgs under the maintenance screens key, or it
 * throws. Loading starts only on the first initialize call per instance.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items

import android.os.Bundle
import com.melvitec.sdk.model.MaintenanceGrid
import com.melvitec.sdk.model.MaintenanceGridItem
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.TypeArgs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

open class MaintenanceTypesViewModel(
	private val vanillaMaintenanceRepository: MaintenanceRepository,
	private val nscIdProvider: TokenProvider,
	private val router: Navigator,
	baseActivity: BaseActivity,
	accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {
	private val typesSubject = ObservableList<Any>()
	private var argsLoaded = false
	private lateinit var args: TypeArgs

	val maintenanceTypes: ObservableList<Any>
		get() = typesSubject

	override fun initialize(data: Bundle?) {
		// argsLoaded is set before loading, so later calls do nothing, even after a load that
		// threw.
		if (!argsLoaded) {
			argsLoaded = true
			loadMaintenanceTypes(data)
		}
	}

	protected open fun loadMaintenanceTypes(data: Bundle?) {
		data?.let { bundle ->
			val key = ServiceLocator.maintenanceScreens.argsKey
			bundle.getSerializable(key)?.let {
				check(it is TypeArgs) {
					"Argument with key=$key had to be ${TypeArgs::class} instead of ${it.javaClass}"
				}
				args = it
				// LOADING is published when the request is subscribed. Results are observed on the
				// main thread, and onSuccess publishes them after the base observer's own
				// handling.
				val loading = fetchMaintenanceGrid(args.userVehicle)
					.doOnSubscribe { viewState.setValue(LoadState.LOADING) }
					.observeOn(AndroidSchedulers.mainThread())
				val observer = object : ErrorForwardingSingleObserver<List<MaintenanceGridItem>>(
					this.baseActivity,
					accessManager
				) {
					override fun onSuccess(response: List<MaintenanceGridItem>) {
						super.onSuccess(response)

						publishTypes(response)
					}
				}
				loading.subscribe(observer)
				addDisposable(observer)
				// Returning here skips the error below, which is reached only when the bundle is
				// null or holds nothing under the key.
				return
			}
		}

		error("Argument with key=${ServiceLocator.maintenanceScreens.argsKey} is obligatory")
	}

	protected open fun fetchMaintenanceGrid(userVehicle: UserVehicle): Single<List<MaintenanceGridItem>> =
		vanillaMaintenanceRepository.getMaintenanceGrid(userVehicle.model.id, nscIdProvider.getToken())
			.map(::sortGridItems)

	private fun sortGridItems(grid: MaintenanceGrid): List<MaintenanceGridItem> =
		grid.result
			.apply {
				if (size > 1) {
					// Sorts the response list in place in ascending mileageStart order; for
					// example, 30000, 15000 becomes 15000, 30000. compareBy places null
					// mileageStart values first.
					sortWith(compareBy<MaintenanceGridItem> { it.mileageStart })
				}
			}

	open fun onMaintenanceTypeSelected(item: MaintenanceGridItem) {
		val saving = vanillaMaintenanceRepository.saveMaintenanceType(item)
			.observeOn(AndroidSchedulers.mainThread())
		val observer = completableWithDefaults { router.exit() }
		saving.subscribe(observer)
		addDisposable(observer)
	}

	protected open fun publishTypes(maintenanceTypes: List<MaintenanceGridItem>) {
		// An empty response sets EMPTY and any other sets READY; the state is set before the list
		// is replaced.
		viewState.setValue(if (maintenanceTypes.isEmpty()) LoadState.EMPTY else LoadState.READY)

		typesSubject.setAll(maintenanceTypes)
	}
}
