/*
 * Bundles the cipher data, new PIN and follow-up screen that the fingerprint offer dialog hands
 * back.
 */
package com.ralvadex.dm.lib.pincreate

import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import com.ralvadex.dm.lib.navigation.ScreenStruct

data class AskFingerprintPermissionEvent(
        val fingerprintData: CryptoInfo,
        val pin: String,
        val nextScreen: ScreenStruct
)
