/*
 * Builds the main screen's services list and routes service taps. loadServices fetches app info
 * with the session token and turns it into a flat list of optional group headers, each followed by
 * the services available for that app info. It then replaces the contents of servicesSubject on
 * the main thread. onServiceClicked either resets a session in the ANY_USER role and returns to
 * the splash screen, or logs an analytics event and navigates to the tapped service's screen.
 */
package com.ralvadex.dm.lib.presenters

import android.text.TextUtils
import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesGroup
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.config.defaults.ServicesAvailability
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.auth.AuthNavigator
import com.ralvadex.dm.lib.w.i.screens.CreditNavigation
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveArguments
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Shows a list of services on the Main Screen
 * */
class ServicesViewModel(
    baseActivity: BaseActivity?,
    accessManager: UserSessionManager,
    private val analytics: Analytics,
    private val mainScreenController: MainScreenPresenter,
    private val servicesRepository: ServicesRequestManager,
    private val applicationRepository: ApplicationRepositoryRx,
    private val appConfig: AppConfig
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Observable list that the screen renders; loadServices replaces its whole contents with
     * setAll on each success.
     */
    val servicesSubject = ObservableList<Any>()

    /**
     * Folds all config groups into one mutable list. Example: a group whose title key resolves,
     * with sections REPAIR and LOAN of which only REPAIR is available, adds a HeaderItem and then
     * REPAIR. A group with no available section adds nothing, not even its header.
     */
    fun buildServiceList(appInfo: AppInfo): List<Any> =
        AppConfigLookup.getServiceGroups(appConfig)
            .filter { it.sections.isNotEmpty() }
            .fold(mutableListOf<Any>()) { servicesList: MutableList<Any>, servicesGroup: ServicesGroup ->

                var groupHeader: HeaderItem? = null
                val groupSectionList = mutableListOf<ServicesItem>()

                if (!TextUtils.isEmpty(servicesGroup.titleKey)) {
                    // The title key is a string resource name; getIdentifier returns 0 when no
                    // such resource exists, and the group is then listed without a header.
                    val titleKeyId = context.resources.getIdentifier(servicesGroup.titleKey, "string", context.packageName)
                    if (titleKeyId != 0) {
                        groupHeader = HeaderItem(
                                context.getString(titleKeyId)
                        )
                    }
                }
                servicesGroup.sections
                        .forEach { section ->
                            val isVisible = appInfo.requests?.let {
                                ServicesAvailability.isAvailable(section, it)
                            } ?: false
                            if (isVisible) {
                                groupSectionList.add(section)
                            }
                        }

                // if there is something which is available, display the the group including header
                if (groupSectionList.isNotEmpty()) {
                    groupHeader?.let { servicesList.add(it) }
                    servicesList.addAll(groupSectionList)
                }

                servicesList
            }

    fun loadServices() {
        // The mapping runs before observeOn, so only the success callback is moved to the main
        // thread.
        applicationRepository.getAppInfo(accessManager.token)
                .map { buildServiceList(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    // The observer is both subscribed and added as a disposable; failures are left
                    // to ErrorForwardingSingleObserver's own handling.
                    object : ErrorForwardingSingleObserver<List<Any>>(baseActivity, accessManager) {

                        override fun onSuccess(list: List<Any>) {
                            super.onSuccess(list)
                            servicesSubject.setAll(list)
                        }
                    }.apply { it.subscribe(this); addDisposable(this) }
                }
    }

    fun onServiceClicked(item: ServicesItem) {
        val role = accessManager.currentRole()
        // A session in the ANY_USER role gets no service screen. The session is reset, and the
        // splash screen starts once the reset completes; reset errors are only logged.
        if (role == UserRole.ANY_USER) {
            addDisposable(
                    accessManager.reset()
                            .subscribe({ AuthNavigator.startSplash(activity) }, Timber::e))
        } else {
            // Each branch logs its analytics event before navigating from the main screen, except
            // LIFESTYLE, which navigates without an event.
            when (item) {
                ServicesItem.REPAIR     -> {
                    analytics.logEvent(StringRes.ANALYTICS_REPAIR)
                    mainScreenController.navigateFromMainScreen(ServiceLocator.repairScreens.repairScreen)
                }
                ServicesItem.MAINTENANCE -> {
                    analytics.logEvent(StringRes.ANALYTICS_MAINTENANCE)
                    mainScreenController.navigateFromMainScreen(ServiceLocator.maintenanceScreens.maintenanceScreen)
                }
                ServicesItem.INSURANCE   -> {
                    analytics.logEvent(StringRes.ANALYTICS_INSURANCE)
                    mainScreenController.navigateFromMainScreen(ServiceLocator.insuranceScreens.openNewRequest())
                }
                ServicesItem.SPARE_PARTS -> {
                    analytics.logEvent(StringRes.ANALYTICS_SPARE_PARTS)
                    mainScreenController.navigateFromMainScreen(ServiceLocator.partsAccessoriesScreens.partsScreen)
                }
                ServicesItem.LOAN -> {
                    analytics.logEvent(StringRes.ANALYTICS_LOAN)
                    mainScreenController.navigateFromMainScreen(CreditNavigation.creditScreen())
                }
                ServicesItem.LIFESTYLE     -> {
                    mainScreenController.navigateFromMainScreen(ServiceLocator.telematicsHolder.lifestyleScreen)
                }
                ServicesItem.TEST_DRIVE  -> {
                    analytics.logEvent(StringRes.ANALYTICS_TEST_DRIVE)
                    mainScreenController.navigateFromMainScreen(TestDriveArguments.createDefault())
                }
            }
        }
    }
}
