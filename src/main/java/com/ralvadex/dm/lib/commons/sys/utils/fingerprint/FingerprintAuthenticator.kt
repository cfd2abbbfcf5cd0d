/*
 * Contract for storing a PIN for fingerprint unlock, reporting whether that unlock can be used,
 * and recovering the PIN with a cipher.
 */
package com.ralvadex.dm.lib.commons.sys.utils.fingerprint

import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState
import javax.crypto.Cipher

interface FingerprintAuthenticator {

	val cipherInfo: CryptoInfo?
	val isFingerprintEnrolled: Boolean
	val isEnabled: Boolean

	var state: PermissionState

	fun enable(pin: String?)
	fun decrypt(cipher: Cipher): String?
}
