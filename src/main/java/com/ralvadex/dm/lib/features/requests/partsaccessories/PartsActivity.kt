/*
 * Hosts the parts and accessories request flow. On first creation it reads RequestArgs from the
 * launching intent and makes the initial screen the root of mainRouter. Two kinds of activity
 * result run that same setup again: a picked vehicle, and a successful vehicle sync. navigator and
 * mainRouter are lateinit and must be set before onCreate uses them.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.requests.partsaccessories.di.PartsAccessoriesModule
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsScreenRegistry
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.RequestArgs

class PartsActivity : BaseActivity() {

    /**
     * Passed to setComponent in onCreate. If it is not assigned by then, the read throws.
     */
    lateinit var navigator: PartsScreenRegistry
    lateinit var mainRouter: Navigator

    override fun useInflatedToolbar() = false
    override fun shouldFinishOnBack() = true
    override fun getLayoutId() = LayoutIds.partsAccessories

    override fun createCallbacks() = PartsAccessoriesModule(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 560 restarts the flow only with RESULT_OK and extras that hold
        // PART_VEHICLE. Plain let, not ?.let, runs the lambda even when data is null, which is why
        // data and extras are checked inside it.
        if (requestCode == 560) {
            if (resultCode == Activity.RESULT_OK
                && data?.extras.let { extras -> data != null && extras != null && extras.containsKey(PART_VEHICLE) }) {
                handleIntentArguments()
            }
        } else if (requestCode == ServiceLocator.vehicleSyncHolder.notificationId) {
            if (resultCode == Activity.RESULT_OK
                && data?.extras.let { extras -> data != null && extras != null && extras.getBoolean(ServiceLocator.vehicleSyncHolder.successKey, false) }) {
                handleIntentArguments()
            }
        } else {
            // Any other request code is left to the base activity.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setComponent(navigator)

        // Runs only on a fresh start. After recreation the restored screens are kept, not
        // replaced.
        if (savedInstanceState == null) {
            handleIntentArguments()
        }
    }

    /**
     * Always reads the activity's own intent, not a result's data. A restart after a result
     * therefore rebuilds from the original RequestArgs. A missing or mistyped argument throws.
     */
    private fun handleIntentArguments() {
        val partsScreensRegistry = ServiceLocator.partsAccessoriesScreens
        val argsKey = partsScreensRegistry.argsKey
        val arguments = intent.extras.let { bundle ->
            when (val serializable = bundle?.getSerializable(argsKey)) {
                null -> throw IllegalStateException("Argument with key=$argsKey is obligatory")
                !is RequestArgs -> throw IllegalStateException("Argument with key=$argsKey had to be ${RequestArgs::class} instead of ${serializable.javaClass}")
                else -> serializable
            }
        }

        mainRouter.replaceWith(partsScreensRegistry.createInitialScreen(arguments))
    }

    companion object {
        private const val PART_VEHICLE = "car"
    }
}
