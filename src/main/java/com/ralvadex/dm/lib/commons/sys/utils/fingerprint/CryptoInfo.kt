package com.ralvadex.dm.lib.commons.sys.utils.fingerprint

import javax.crypto.Cipher

/**
 * The cipher of the fingerprint key, initialised by KeyStoreCryptoHelper; the biometric prompt
 * unlocks it, and the unlocked cipher decrypts the stored PIN.
 */
class CryptoInfo(val cipher: Cipher)
