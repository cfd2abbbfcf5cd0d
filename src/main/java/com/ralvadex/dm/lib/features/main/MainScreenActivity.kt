/*
 * Main screen activity that hosts a side drawer and shows maintenance notices as a snackbar.
 * onCreate sets the layout, registers the navigator as the component, adds SidebarFragment on
 * first creation and binds the presenter's notification and event streams before attaching itself;
 * onDestroy detaches it. Maintenance states are subscribed in onResume and dropped in onPause, so
 * notices only arrive while the screen is resumed. Each non-idle state builds a fresh snackbar,
 * and the presenter is told of that state once the snackbar is shown.
 */
package com.ralvadex.dm.lib.features.main

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.preferences.AppStartTracker
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toUserDateTime
import com.ralvadex.dm.lib.rx.bind
import com.ralvadex.dm.lib.features.main.sidebar.SidebarFragment
import com.ralvadex.dm.lib.features.maintenancemode.ui.MaintenanceModeNotificationSnackbar
import com.ralvadex.dm.lib.scheduled.VehicleDialogs
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.Objects
import javax.inject.Inject

class MainScreenActivity : BaseActivity() {

    @Inject
    lateinit var screenNavigator: MainScreenFactory

    @Inject
    lateinit var controller: MainScreenPresenter

    @Inject
    lateinit var sessionManager: AppStartTracker

    @Inject
    lateinit var dateFormatter: DateTextFormatter

    /**
     * Null until onCreate looks it up; the safe calls turn the drawer methods into no-ops if the
     * layout has no drawer_layout view.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * The most recently built maintenance snackbar, so Idle states and onStop can dismiss it; null
     * when Factory.create returned null.
     */
    private var maintenanceSnackbar: MaintenanceModeNotificationSnackbar? = null
    /**
     * The latest maintenance-state subscription, kept separately so onPause can end just this one.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    override fun createCallbacks(): toothpick.config.Module = MainScreenModule(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; otherwise the presenter decides where to go. super is
        // never called, so the default finish does not happen here.
        if (drawerLayout?.isDrawerOpen(Gravity.START) == true) {
            drawerLayout?.closeDrawer(Gravity.START)
        } else {
            controller.checkAccessAndNavigate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.main_screen_activity)
        setComponent(screenNavigator)
        drawerLayout = findViewById(ViewIds.drawer_layout)
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the sidebar itself, and adding it again
            // would stack a second copy.
            supportFragmentManager.beginTransaction().add(ViewIds.sideBarFragmentContainer, SidebarFragment()).commit()
        }
        addDisposables(
            bind(controller.notificationTypes, this::setNotificationType),
            bind(controller.mainScreenEvents, this::handleMainScreenEvent)
        )
        // Attaching on every creation keeps the presenter bound to the live activity; the launch
        // intent is passed only on first creation so it is not processed twice after recreation.
        controller.attachActivity(this, if (savedInstanceState == null) intent else null)
    }

    override fun onDestroy() {
        controller.detachActivity()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        controller.loadUserVehicles()
        // Resubscribed on every resume and delivered on the main thread, because the handlers
        // touch views; errors are only logged through Timber.
        addDisposables(controller.maintenanceModeStates.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::handleMaintenanceState, timber.log.Timber::e)
            .also { disposable = it })
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // The snackbar survives a stop while the tracker reports the app in the foreground and is
        // dismissed only once it does not.
        if (!sessionManager.isInForeground) {
            maintenanceSnackbar?.dismiss()
        }
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(Gravity.START)
    }

    fun openDrawer() {
        drawerLayout?.openDrawer(Gravity.START)
    }

    fun handleMainScreenEvent(event: MainScreenEvent) {
        // ShowDialogEvent opens an info dialog with its title, message and button text;
        // Unavailable opens the drawer instead.
        when (event) {
            is ShowDialogEvent -> VehicleDialogs.showInfoDialog(this, event.title, event.message, event.buttonText)
            Unavailable -> openDrawer()
        }
    }

    fun handleMaintenanceState(state: RideState) {
        // Idle removes the notice; UpComing and InProgress each replace maintenanceSnackbar with a
        // newly built one.
        when (state) {
            is RideState.Idle -> maintenanceSnackbar?.dismiss()
            is RideState.UpComing -> showUpcomingMaintenance(state)
            is RideState.InProgress -> showActiveMaintenance(state)
        }
    }

    // Notification types are not acted upon on this screen
    fun setNotificationType(type: MainScreenNotificationType) {
    }

    /**
     * The start and end times are formatted in the user's time. requireNonNull throws if
     * main_screen_content is missing, and the cast needs that view to be a FrameLayout.
     */
    private fun showUpcomingMaintenance(status: RideState.UpComing) {
        maintenanceSnackbar = MaintenanceModeNotificationSnackbar.Factory.create(
            Objects.requireNonNull(findViewById<View>(ViewIds.main_screen_content)) as FrameLayout,
            getString(StringRes.maintenance_ride_warning_title),
            getString(StringRes.maintenance_ride_warning_message,
                dateFormatter.formatDateTime(status.start.toUserDateTime(), false),
                dateFormatter.formatDateTime(status.end.toUserDateTime(), false)))?.apply {
            // The presenter hears about the state only once the snackbar is actually on screen,
            // not when it is built.
            addCallback(object : BaseTransientBottomBar.BaseCallback<MaintenanceModeNotificationSnackbar>() {
                override fun onShown(snackbar: MaintenanceModeNotificationSnackbar?) {
                    super.onShown(snackbar)
                    controller.handleMaintenanceState(status)
                }
            })
        }
        // If Factory.create returned null, nothing is shown and the field stays null.
        maintenanceSnackbar?.show()
    }

    /**
     * Same steps as the upcoming case, but only the end time goes into the message.
     */
    private fun showActiveMaintenance(status: RideState.InProgress) {
        maintenanceSnackbar = MaintenanceModeNotificationSnackbar.Factory.create(
            Objects.requireNonNull(findViewById<View>(ViewIds.main_screen_content)) as FrameLayout,
            getString(StringRes.maintenance_ride_in_progress_message),
            getString(StringRes.maintenance_ride_in_progress_info,
                dateFormatter.formatDateTime(status.end.toUserDateTime(), false)))
            ?.apply {
                addCallback(object : BaseTransientBottomBar.BaseCallback<MaintenanceModeNotificationSnackbar>() {
                    override fun onShown(snackbar: MaintenanceModeNotificationSnackbar?) {
                        super.onShown(snackbar)
                        controller.handleMaintenanceState(status)
                    }
                })
            }
        maintenanceSnackbar?.show()
    }
}
