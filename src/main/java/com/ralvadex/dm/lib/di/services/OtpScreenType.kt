/*
 * Names the three variants of the code screen and derives one from navigation arguments.
 */
package com.ralvadex.dm.lib.di.services

import android.os.Bundle
import com.ralvadex.dm.lib.navigation.ServiceLocator

enum class OtpScreenType {
    AUTH,
    FORGOT_PIN,
    CHANGE_PHONE;

    companion object {
        /**
         * The forgot-PIN flag wins over the phone-change flag when both are true; with neither
         * set, or the keys absent, the result is AUTH.
         */
        fun fromBundle(args: Bundle): OtpScreenType {
            return when {
                args.getBoolean(ServiceLocator.appStatusTracker.forgotPinKey, false) -> {
                    FORGOT_PIN
                }
                args.getBoolean(ServiceLocator.appStatusTracker.phoneChangeKey) -> {
                    CHANGE_PHONE
                }
                else -> AUTH
            }
        }
    }
}
