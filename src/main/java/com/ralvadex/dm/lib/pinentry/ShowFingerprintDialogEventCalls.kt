@file:JvmName("ShowFingerprintDialogEventCalls")

package com.ralvadex.dm.lib.pinentry

import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import javax.crypto.Cipher

/** The event's crypto data, under the name PinFragment reads it by. */
val ShowFingerprintDialogEvent.fingerprintData: CryptoInfo
    get() = data

/**
 * Hands the cipher of a finished biometric prompt to the event's success callback as it comes,
 * null included (the callbacks of the PIN presenter take a nullable cipher).
 */
@Suppress("UNCHECKED_CAST")
operator fun ((Cipher) -> Unit).invoke(cipher: Cipher?) {
    (this as (Cipher?) -> Unit).invoke(cipher)
}
