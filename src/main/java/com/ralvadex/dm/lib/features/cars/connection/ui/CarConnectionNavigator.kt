/*
 * Maps each step of the car connection flow to a fragment factory inside
 * screen_activity_container, using the screen keys from carsConnectionScreens. Navigation commands
 * go through ScreenRouter, except an ActivityRequest for serialCameraKey, which starts a ZXing
 * barcode scan instead. The scan result comes back through CarConnectionActivity.onActivityResult,
 * not through this class.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.BrandSelectFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.dealer.StartFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect.DealerSelectScreen
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.method.CarConnectionMethodsFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.host.MileageInputStep
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.CarConnectionFragment as ModelSelectFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.summary.SerialStep
import com.ralvadex.dm.lib.features.cars.connection.ui.profile.CarConnectionInitFragment as ConnectionTypesFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.CarConnectionFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinScreen
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ActivityRequest
import com.ralvadex.dm.lib.navigation.ScreenRouter
import com.ralvadex.dm.lib.navigation.ServiceLocator.carsConnectionScreens
import com.google.zxing.integration.android.IntentIntegrator
import ru.terrakok.cicerone.commands.Command

class CarConnectionNavigator(
  activity: BaseActivity,
  accessManager: UserSessionManager,
  appConfig: AppConfig
) : ScreenRouter(activity, R.id.screen_activity_container, accessManager, appConfig) {

  /**
   * Each key gets a factory, not a built fragment; serialCameraKey has no fragment and is handled
   * only in executeCommand.
   */
  init {
    with(carsConnectionScreens) {
      registerFragment(initKey) { createInitStep() }
      registerFragment(this.pluginKey) { createPluginStep() }
      registerFragment(methodsKey) { createMethodsStep() }
      registerFragment(serialKey) { createSerialStep() }
      registerFragment(vinKey) { createVinStep() }
      registerFragment(brandSelectKey) { createBrandSelectStep() }
      registerFragment(modelSelectKey) { createModelSelectStep() }
      registerFragment(mileageInputKey) { createMileageInputStep() }
      registerFragment(dealerSelectKey) { createDealerSelectStep() }
      registerFragment(typesKey) { createTypesStep() }
      registerFragment(vehicleKey) { createVehicleStep() }
    }
  }

  override
  fun executeCommand(command: Command?) {
    when {
      // Both checks are needed: other ActivityRequests and all other commands fall through to
      // ScreenRouter.
      command is ActivityRequest && command.screenKey == carsConnectionScreens.serialCameraKey -> {
        IntentIntegrator(activity).apply {
          setBeepEnabled(false)
          // initiateScan starts the scanner for a result, so this call returns at once and the
          // code arrives later in the host activity.
          initiateScan()
        }
      }

      else -> {
        // Null commands also land here and reach ScreenRouter unchanged.
        super.executeCommand(command)
      }
    }
  }

  private fun createInitStep(): BaseFragment {
    return CarConnectionInitFragment()
  }

  private fun createPluginStep(): BaseFragment {
    return StartFragment()
  }

  /**
   * ConnectionTypesFragment is the profile package's CarConnectionInitFragment, a different class
   * from the init package's one that createInitStep builds.
   */
  private fun createTypesStep(): BaseFragment {
    return ConnectionTypesFragment()
  }

  private fun createMethodsStep(): BaseFragment {
    return CarConnectionMethodsFragment()
  }

  private fun createSerialStep(): BaseFragment {
    return SerialStep()
  }

  private fun createVinStep(): BaseFragment {
    return VinScreen()
  }

  private fun createBrandSelectStep(): BaseFragment {
    return BrandSelectFragment()
  }

  /**
   * ModelSelectFragment is the vehicle package's CarConnectionFragment; createVehicleStep builds
   * the carconnect package's class of the same simple name.
   */
  private fun createModelSelectStep(): BaseFragment {
    return ModelSelectFragment()
  }

  private fun createMileageInputStep(): BaseFragment {
    return MileageInputStep()
  }

  private fun createDealerSelectStep(): BaseFragment {
    return DealerSelectScreen()
  }

  private fun createVehicleStep(): BaseFragment {
    return CarConnectionFragment()
  }

}
