package com.ralvadex.dm.lib.ui.fragments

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

    // --------------------------------- Abstract Methods -----------------------------------------

    abstract fun getScreenName(): String
}
