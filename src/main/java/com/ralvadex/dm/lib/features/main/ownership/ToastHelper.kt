package com.ralvadex.dm.lib.features.main.ownership

import android.app.Activity
import android.widget.Toast
import timber.log.Timber

/**
 * Short toasts for the ownership screens; each one is logged under the class that showed it.
 */
object ToastHelper {

    @JvmStatic
    fun show(activity: Activity, textRes: Int, source: Class<*>) {
        Timber.tag(source.simpleName).d("toast %s", activity.getString(textRes))
        Toast.makeText(activity, textRes, Toast.LENGTH_SHORT).show()
    }
}
