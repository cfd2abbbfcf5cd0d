/*
 * Lets the user choose a serviceman for a maintenance request, or confirm without one, and then
 * moves on in one of two ways. In reselect mode the choice is sent to the repository, and the
 * details route is opened once that send completes. Otherwise a new details screen is opened with
 * the choice and the other values carried over from args. loadItems must run first, because it
 * sets args, and fetchItems and both handlers read args.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.employees

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.EmployeeType
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.memberinjection.EmployeeSearchViewModel
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceServicemanArgs
import io.reactivex.android.schedulers.AndroidSchedulers

class EmployeeSelectPresenter(
    private val employeesRepository: EmployeesRepositoryRx,
    private val router: Navigator,
    private val vanillaMaintenanceRepository: MaintenanceRepository,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : EmployeeSearchViewModel(baseActivity, accessManager) {

    /**
     * Set only by loadItems. Reading it earlier throws, because it is lateinit.
     */
    private lateinit var args: MaintenanceServicemanArgs

    /**
     * Lists employees of type SERVICEMAN for the dealer in args, and unwraps the list from the
     * response's result field.
     */
    override fun fetchItems() = employeesRepository
        .getEmployeeByType(args.dealer.id, EmployeeType.SERVICEMAN)
        .map { it.result }

    override fun onItemSelected(employee: EmployeeSearchItem) {
        // In reselect mode the picked employee is sent to the repository, and the app goes back to
        // the details route only after that send completes. Otherwise no request is made here, and
        // the employee becomes the serviceman of the new details screen.
        if (args.isReselect) {
            val vehicle = args.vehicle

            val completable = vanillaMaintenanceRepository.sendMaintenanceDetails(vehicle, args.dealer, employee)
                .observeOn(AndroidSchedulers.mainThread())
            val observer = completableWithDefaults {
                router.navigateByKey(ServiceLocator.maintenanceScreens.detailsRoute)
            }
            completable.subscribe(observer)
            // The observer is handed to the base class, so the pending send can be disposed along
            // with it.
            addDisposable(observer)
        } else {
            router.navigateTo(
                ServiceLocator.maintenanceScreens.detailsScreen(
                    MaintenanceDetailsArgs(
                        vehicle = args.vehicle,
                        dealer = args.dealer,
                        serviceman = employee,
                        preselectedDealer = args.preselectedDealer,
                        contactIds = args.contactIds,
                        preselectedTimeSlotId = args.preselectedTimeSlotId
                    )
                ))
        }
    }

    /**
     * Same two paths as onItemSelected, but with no serviceman. The send omits the employee
     * argument, and the details screen gets serviceman = null.
     */
    override fun onConfirm() {
        if (args.isReselect) {
            val vehicle = args.vehicle

            val completable = vanillaMaintenanceRepository.sendMaintenanceDetails(vehicle, args.dealer)
                .observeOn(AndroidSchedulers.mainThread())
            val observer = completableWithDefaults {
                router.navigateByKey(ServiceLocator.maintenanceScreens.detailsRoute)
            }
            completable.subscribe(observer)
            addDisposable(observer)
        } else {
            router.navigateTo(
                ServiceLocator.maintenanceScreens.detailsScreen(
                    MaintenanceDetailsArgs(
                        vehicle = args.vehicle,
                        dealer = args.dealer,
                        serviceman = null,
                        preselectedDealer = args.preselectedDealer,
                        contactIds = args.contactIds,
                        preselectedTimeSlotId = args.preselectedTimeSlotId
                    )
                ))
        }
    }

    override fun loadItems(bundle: Bundle?) {
        val argsKey = ServiceLocator.maintenanceScreens.argsKey
        // A null bundle or a missing key gives null and throws. A value of another type throws
        // with both class names, so args is never left unset here.
        args = (bundle?.getSerializable(argsKey)).let {
            when (it) {
                null -> throw IllegalStateException("Argument with key=$argsKey is obligatory")
                !is MaintenanceServicemanArgs -> throw IllegalStateException("Argument with key=$argsKey had to be ${MaintenanceServicemanArgs::class} instead of ${it.javaClass}")
                else -> it
            }
        }

        // Called only after args is assigned.
        super.loadItems(bundle)
    }
}
