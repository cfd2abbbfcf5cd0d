/*
 * Hosts the car connection flow: it attaches the injected navigator and opens the init screen when
 * the intent carries CarConnectionInitArgs. Returned results take three paths. A vehicle sync
 * result either finishes the flow or opens MembershipActivity, and that activity's result either
 * restarts at the main screen or finishes. Any other result goes to the base class and, if it is a
 * barcode scan, its text is sent into the flow.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melvitec.sdk.model.MembershipState
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs
import com.ralvadex.dm.lib.features.main.MainScreenActivity
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipActivity
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.navigation.ServiceLocator.accountHolder
import com.ralvadex.dm.lib.navigation.ServiceLocator.carsConnectionScreens
import com.ralvadex.dm.lib.navigation.ServiceLocator.networkSettings
import com.ralvadex.dm.lib.navigation.ServiceLocator.vehicleSyncHolder
import com.google.zxing.integration.android.IntentIntegrator
import javax.inject.Inject

class CarConnectionActivity : BaseActivity() {

  override
  fun shouldFinishOnBack() = true

  override
  fun createCallbacks() = modulesProvider2.loanPresenter(this)

  @Inject
  lateinit var navigator: CarConnectionNavigator

  override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.screen_activity)

    setComponent(navigator)

    // With no extras or no args nothing is opened, and a value of another type under argsKey
    // throws on the cast.
    val args = intent?.extras?.getSerializable(carsConnectionScreens.argsKey) as CarConnectionInitArgs?

    args?.let {
      notifier.navigateTo(carsConnectionScreens.createInitScreen(it))
    }
  }

  override
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      vehicleSyncHolder.notificationId -> {
        if (resultCode == Activity.RESULT_OK) {
          val extras = data?.extras
          val success = extras?.getBoolean(vehicleSyncHolder.successKey)

          if (success == true && extras != null) {
            extras.getSerializable(vehicleSyncHolder.vehicleKey)!!.let { vehicle ->

              val vehicleData = vehicle as UserVehicle

              when {
                // Any state besides ABSENT and EXPIRED ends the flow; ABSENT or EXPIRED opens
                // MembershipActivity with the vehicle. A null membership throws.
                vehicleData.membership!!.state != MembershipState.ABSENT && vehicleData.membership!!.state != MembershipState.EXPIRED -> finish()

                else -> {
                  val intent = Intent(this, MembershipActivity::class.java)
                  with(accountHolder) { intent.putExtra(vehicleBundleKey, vehicleData) }
                  with(networkSettings) { intent.putExtra(checkConsentsBundleKey, true) }
                  startActivityForResult(intent, accountHolder.requestCode)
                }
              }
            }
          }
        }

      }

      accountHolder.requestCode -> {
        if (resultCode == Activity.RESULT_OK) {
          val intent = Intent(this, MainScreenActivity::class.java)
          // Clearing the task leaves the main screen as the only activity, so back does not return
          // into this flow.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          startActivity(intent)
        } else {
          finish()
        }
      }

      else -> {
        super.onActivityResult(requestCode, resultCode, data)
        // Scans started by CarConnectionNavigator land here; parsing gives null for other request
        // codes and contents is null on cancel, so only real scan text is sent.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.let {
          notifier.sendResult(carsConnectionScreens.hash, it)
        }
      }
    }
  }
}
