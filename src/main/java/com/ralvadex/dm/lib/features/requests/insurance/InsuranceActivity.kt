/*
 * Hosts the insurance request flow. It supplies an InsuranceModule, passes navigator to
 * setComponent, and opens the first insurance screen from the Serializable arguments in the
 * launching intent. The same opening step runs again after a successful result for request 560
 * that carries a car extra, or after a successful vehicle-sync result.
 */
package com.ralvadex.dm.lib.features.requests.insurance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceFlow
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceRequestArgs
import com.ralvadex.dm.lib.features.requests.insurance.di.InsuranceModule

class InsuranceActivity : BaseActivity() {

	/**
	 * Both lateinit fields must be set before onCreate reads them, or Kotlin throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var navigator: InsuranceFlow

	lateinit var mainRouter: Navigator

	override fun createCallbacks(): toothpick.config.Module {
		return InsuranceModule(this)
	}

	override fun getLayoutId(): Int {
		return LayoutIds.activity_insurance
	}

	override fun useInflatedToolbar(): Boolean {
		return false
	}

	override fun shouldFinishOnBack(): Boolean {
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setComponent(navigator)

		// Runs only on a fresh start, so after recreation the restored screens are not replaced.
		if (savedInstanceState == null) {
			loadArgumentsFromIntent()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			560 -> {
				val gotValidResult = data?.extras?.containsKey("car") == true
				if (resultCode == Activity.RESULT_OK && gotValidResult) {
					loadArgumentsFromIntent()
				}
			}
			// This code is read at runtime. If it equals 560, the first branch wins, because when
			// tests its branches in order.
			ServiceLocator.vehicleSyncHolder.notificationId -> {
				val vehicleSyncHolder = ServiceLocator.vehicleSyncHolder
				// The flag defaults to false, so a missing bundle or key counts as failure.
				val gotSuccessResult =
							data?.extras?.getBoolean(vehicleSyncHolder.successKey, false) ?: false
				if (resultCode == Activity.RESULT_OK && gotSuccessResult) {
					loadArgumentsFromIntent()
				}
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	private fun loadArgumentsFromIntent() {
		val bundle = intent.extras
		val insuranceLib = ServiceLocator.insuranceScreens
		val ARGS_KEY = insuranceLib.argsKey
		@Suppress("DEPRECATION")
		val args = bundle?.getSerializable(ARGS_KEY)

		when {
			// A missing argument and an argument of the wrong type both throw
			// IllegalStateException through error.
			args == null -> error("Argument with key=$ARGS_KEY is obligatory")
			args is InsuranceRequestArgs -> {
				mainRouter.replaceWith(insuranceLib.openInit(args))
			}
			else -> error("Argument with key=$ARGS_KEY had to be ${InsuranceRequestArgs::class} instead of ${args::class.java}")
		}
	}
}
