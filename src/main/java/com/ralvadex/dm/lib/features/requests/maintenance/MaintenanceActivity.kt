/*
 * Hosts the maintenance request flow. On first creation it reads InitArgs from the launching
 * intent and replaces the current screen with the flow's initial screen. It repeats that step when
 * either of two result-returning activities reports success, and it sets maintenanceNavigator as
 * the activity's component after super.onCreate.
 */
package com.ralvadex.dm.lib.features.requests.maintenance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.requests.maintenance.di.MaintenanceModule
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.InitArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceNavigator
import javax.inject.Inject

class MaintenanceActivity : BaseActivity() {

    @Inject
    lateinit var maintenanceNavigator: MaintenanceNavigator

    @Inject
    lateinit var mainRouter: Navigator

    override fun shouldFinishOnBack(): Boolean = true

    override fun useInflatedToolbar(): Boolean = false

    override fun getLayoutId(): Int = LayoutIds.activity_maintenance

    override fun createCallbacks(): toothpick.config.Module = MaintenanceModule(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setComponent(maintenanceNavigator)
        // A non-null savedInstanceState means the activity is being recreated, so the initial
        // screen is not replaced again.
        if (savedInstanceState == null) {
            openFromExtras()
        }
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        // Two request codes rebuild the initial screen. Code 560 needs RESULT_OK and a "car"
        // extra, and the vehicle sync code needs RESULT_OK with its success flag true. If either
        // matched code fails its checks, the result is dropped without calling super. Every other
        // code goes to the base class.
        when (requestCode) {
            560 -> {
                if (resultCode == Activity.RESULT_OK
                    && data?.extras?.containsKey("car") == true) {
                    openFromExtras()
                }
            }
            ServiceLocator.vehicleSyncHolder.notificationId -> {
                if (resultCode == Activity.RESULT_OK
                    && data?.extras?.getBoolean(ServiceLocator.vehicleSyncHolder.successKey, false) == true) {
                    openFromExtras()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Always reads InitArgs from the intent, so each call rebuilds the same initial screen. It
     * throws IllegalStateException if the extra is missing or has another type.
     */
    private fun openFromExtras() {
        val extras = intent.extras
        val maintenanceScreens = ServiceLocator.maintenanceScreens
        val key = maintenanceScreens.argsKey
        val serializable = extras?.getSerializable(key)
                ?: throw IllegalStateException("Argument with key=$key is obligatory")
        if (serializable !is InitArgs) {
            throw IllegalStateException("Argument with key=$key had to be ${InitArgs::class} instead of ${serializable.javaClass}")
        }
        mainRouter.replaceWith(maintenanceScreens.initScreen(serializable))
    }
}
