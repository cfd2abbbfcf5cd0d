/*
 * Asks the view to show a fingerprint dialog; onError defaults to doing nothing.
 */
package com.ralvadex.dm.lib.pinentry

import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import javax.crypto.Cipher

class ShowFingerprintDialogEvent(
    val data: CryptoInfo,
    val onSuccess: ((Cipher) -> Unit),
    val onError: (() -> Unit) = {}
)
