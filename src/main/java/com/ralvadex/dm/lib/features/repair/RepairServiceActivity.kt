/*
 * Hosts the repair request flow. It sets up the injected screen registry and sends navigation
 * through the injected router. When the activity starts fresh, the router opens the screen named
 * by the launching intent. Later results from a car picker and a vehicle sync are turned into a
 * move to the loading screen, a step back, or finishing the activity.
 */
package com.ralvadex.dm.lib.features.repair

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.dialog.RepairScreenRegistry
import com.ralvadex.dm.lib.features.services.activities.ServiceActivity

import javax.inject.Inject

class RepairServiceActivity : ServiceActivity() {

    @Inject
    lateinit var navigator: RepairScreenRegistry
    @Inject
    lateinit var wizard: RepairRouter

    override fun shouldFinishOnBack(): Boolean = true

    override fun createCallbacks(): toothpick.config.Module =
        modulesProvider.repairPresenter(this)

    /**
     * The base onCreate has to run first, so that injection has filled navigator and wizard before
     * they are used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComponent(navigator)
        val intent = intent
        // A saved state means the activity is being restored. Skipping here stops the first screen
        // from being opened a second time.
        if (savedInstanceState == null) wizard.openFromIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of picking a car
        if (requestCode == 560) {
            if (resultCode == Activity.RESULT_OK) {
                val resData = data?.extras
                if (resData != null && resData.containsKey("car")) {
                    val args = Bundle()
                    // The launching intent's extras are copied in first and the result extras
                    // after them, so a key that appears in both ends up with the value from the
                    // result.
                    intent.extras?.let(args::putAll)
                    args.putAll(resData)
                    wizard.openLoading(args)
                } else
                    wizard.goBack()
            } else
                wizard.goBack()
        } else if (
            requestCode == ServiceLocator.vehicleSyncHolder.notificationId
        ) {
            // A cancelled or failed sync closes the whole activity. An OK result without the
            // success flag does nothing, and the current screen stays.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.extras != null) {
                    val extras = data.extras!!
                    if (extras.getBoolean(
                            ServiceLocator.vehicleSyncHolder.successKey, false)
                    )
                        wizard.openLoading(data.extras)
                }
            } else
                finish()
        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }
}
