package com.ralvadex.dm.lib.core.navigation

/**
 * Keys of the flows that screens open by key (Navigator.navigateByKeyForResult); each equals the
 * key its flow is registered under in ScreenRouter.
 */
class NavigationKeys {

    companion object {
        /** The phone change flow (AuthFlowIntents.KEY_PHONE_CHANGE_FLOW). */
        const val KEY_PHONE_CHANGE_FLOW = "KEY_PHONE_CHANGE_FLOW"

        /** The PIN change flow (AuthFlowIntents.KEY_PIN_CHANGE_FLOW). */
        const val KEY_PIN_CHANGE_FLOW = "KEY_PIN_CHANGE_FLOW"
    }
}
