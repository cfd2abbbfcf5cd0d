/*
 * Event asking the view to offer fingerprint login, carrying crypto data, the verified PIN and the
 * next screen.
 */
package com.ralvadex.dm.lib.pinentry

import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import com.ralvadex.dm.lib.navigation.ScreenStruct

data class AskFingerprintPermissionEvent(val fingerprintData: CryptoInfo, val pin: String, val nextScreen: ScreenStruct)
