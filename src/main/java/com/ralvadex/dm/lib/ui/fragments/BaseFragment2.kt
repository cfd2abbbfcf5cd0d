package com.ralvadex.dm.lib.ui.fragments

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.main.MainScreenActivity

abstract class BaseFragment2: BaseFragment() {

    // ----------------------------------- Override -----------------------------------------------

    override fun onResume() {
        super.onResume()

        // Only a MainScreenActivity host gets screen-resume reports; if the fragment is detached
        // or hosted elsewhere, nothing is reported.
        activity?.let { currentActivity ->
            if (currentActivity !is MainScreenActivity) {
                return@let
            }

            currentActivity.controller.emitScreenKey(getScreenName())
        }
    }

    /**
     * The string resource of the screen's header title, or null; a screen that names one is
     * tracked under it on every resume.
     */
    open val headerTitleRes: Int?
        get() = null

    override fun getMenuResId(): Int? = headerTitleRes

    /** The host activity, or null while detached or hosted by another kind of activity. */
    val baseActivity: BaseActivity?
        get() = hostActivity

    // --------------------------------- Abstract Methods -----------------------------------------

    abstract fun getScreenName(): String
}
