@file:JvmName("FingerprintAuthenticatorCalls")

package com.ralvadex.dm.lib.commons.sys.utils.fingerprint

import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState

// The accessor names the PIN screens call on a FingerprintAuthenticator (getter style); each
// reads or writes the property of the same name.

fun FingerprintAuthenticator.getCipherInfo(): CryptoInfo? = cipherInfo

fun FingerprintAuthenticator.isFingerprintEnrolled(): Boolean = isFingerprintEnrolled

fun FingerprintAuthenticator.isEnabled(): Boolean = isEnabled

fun FingerprintAuthenticator.setState(value: PermissionState) {
    state = value
}
