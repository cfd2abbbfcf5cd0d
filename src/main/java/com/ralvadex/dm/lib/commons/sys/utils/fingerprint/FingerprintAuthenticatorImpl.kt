/*
 * Keeps a PIN encrypted in app preferences so it can be recovered after fingerprint
 * authentication. enable encrypts and stores the PIN and marks the feature granted. isEnabled
 * checks key validity, enrollment, state and a stored PIN, and wipes the stored data when the key
 * is invalid. decrypt turns the stored Base64 text back into the PIN using a cipher supplied by
 * the caller.
 */
package com.ralvadex.dm.lib.commons.sys.utils.fingerprint

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import androidx.biometric.BiometricManager
import com.ralvadex.dm.lib.inject.BindingAnnotation
import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

class FingerprintAuthenticatorImpl(@BindingAnnotation private val appContext: Context,
								   private val cryptoHelper: CryptoHelper,
								   private val localInfoStorage: AppPreferences2
) : FingerprintAuthenticator {

	private val biometricManager = BiometricManager.from(appContext)

	override fun enable(pin: String?) {
		val encrypted = cryptoHelper.encrypt(pin)
		localInfoStorage.fingerprintPin = encrypted
		state = PermissionState.GRANTED
		localInfoStorage.isFingerprintUsed = true
	}

	/**
	 * When no permission state has been saved, the state is derived from the isFingerprintUsed
	 * flag.
	 */
	override var state: PermissionState
		get() = localInfoStorage.fingerprintPermissionState
			?: PermissionState.fromBoolean(localInfoStorage.isFingerprintUsed)
		set(value) {
			localInfoStorage.fingerprintPermissionState = value
		}

	override val cipherInfo: CryptoInfo?
		get() = cryptoHelper.getCryptoObject()

	override val isFingerprintEnrolled: Boolean
		get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
			&& biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

	override val isEnabled: Boolean
		get() = if (cryptoHelper.isKeyValid) {
			isFingerprintEnrolled
				&& state == PermissionState.GRANTED
				&& !TextUtils.isEmpty(localInfoStorage.fingerprintPin)
		} else {
			// The key is no longer valid: drop the stored fingerprint data
			cryptoHelper.discardKeys()
			localInfoStorage.fingerprintPin = null
			localInfoStorage.isFingerprintUsed = false
			state = PermissionState.NONE
			false
		}

	override fun decrypt(cipher: Cipher): String? {
		val textToDecode = localInfoStorage.fingerprintPin
		try {
			// Only block-size and padding failures are caught and turned into a null result; any
			// other exception reaches the caller.
			val decoded = cipher.doFinal(Base64.decode(textToDecode, Base64.NO_WRAP))
			return String(decoded)
		} catch (e: IllegalBlockSizeException) {
			timber.log.Timber.e(e, "Error when decode text with cipher. ")
		} catch (e: BadPaddingException) {
			timber.log.Timber.e(e, "Error when decode text with cipher. ")
		}
		return null
	}
}
