/*
 * Drives a PIN entry screen: it checks a PIN against the settings service, opens the screen the
 * service returns, and offers, shows or uses fingerprint login along the way. Every PIN, typed or
 * decrypted from a fingerprint cipher, goes through verifyPin; success publishes true on the
 * show-PIN state and then handleFingerprintOffer either navigates or asks the view to offer
 * fingerprint, while failure publishes false and, for PIN-auth errors, a code. The view reaches it
 * through the on* calls and reads hidden observe* streams, so only this class and subclasses emit.
 * restoreState sets the forgot-PIN and fingerprint flags from the screen bundle and may schedule
 * the fingerprint dialog.
 */
package com.ralvadex.dm.lib.pinentry

import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.getCipherInfo
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.isFingerprintEnrolled
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.isEnabled
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.setState

import android.os.Bundle
import android.text.TextUtils
import com.melvitec.sdk.model.PinAuthErrorCode
import com.melvitec.sdk.model.PinAuthResponseError
import com.melvitec.sdk.model.UserUpdateErrorCode
import com.melvitec.sdk.model.UserUpdateErrorResponse
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

/**
 * Manages user interaction with the pin-entry/pin-setup screens
 * Handles the flow of verifying the pin and loading the next screen,
 * as well as fingerprint processing in case fingerprint authentication is enabled
 */
open class PinEntryPresenter
constructor(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val pinEnterConsumer: SettingsApi,
    protected val router: Navigator,
    protected val analytics: Analytics,
    protected val resources: StringProvider,
    private val fingerprintRepository: FingerprintAuthenticator
): BaseViewModel(baseActivity, accessManager) {

    // Codes reach only current subscribers, so a view that subscribes after a failure misses that
    // code.
    private val errorCodeSubject: PublishSubject<PinAuthErrorCode> = PublishSubject.create()

    // No default: new subscribers get the latest title, or nothing until one is set.
    protected val titleSubject: BehaviorSubject<String> = BehaviorSubject.create()

    // true after the server accepts a PIN, false after any verification error.
    protected val showPinStateSubj: PublishSubject<Boolean> = PublishSubject.create()

    private val showFingerprintDialogEventSubject: PublishSubject<ShowFingerprintDialogEvent> = PublishSubject.create()

    private val requestFingerprintPermissionEventSubject: PublishSubject<AskFingerprintPermissionEvent> = PublishSubject.create()

    // Both flags start false and replay their latest value; restoreState overwrites them.
    private val isForgotPinAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val isFingerprintActivatedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)



    protected open fun onPinSubmitted(pin: String) {
        // An empty PIN is dropped with no server call and no error event.
        if (TextUtils.isEmpty(pin)) {
            return
        }
        verifyPin(pin)
    }

    protected open fun showPinError(e: Throwable) {
        // Only PIN-auth errors publish a code; other throwables produce no code here.
        if (e is PinAuthResponseError) {
            errorCodeSubject.onNext(e.code)
        }
    }

    /**
     * Kick off the fingerprint flow if fingerprint was not set/discarded.
     * In all other cases, navigate to the next screen
     */
    protected open fun handleFingerprintOffer(pin: String, nextScreen: ScreenStruct) {
        // NONE means the user has not answered yet: the offer is raised only if a fingerprint is
        // enrolled and cipher info exists, otherwise navigation goes on directly. GRANTED or
        // DENIED skip the offer; any other state neither navigates nor asks.
        when (fingerprintRepository.state) {
            PermissionState.NONE -> {
                val cryptoInfo = fingerprintRepository.getCipherInfo()
                if (fingerprintRepository.isFingerprintEnrolled() && cryptoInfo != null) {
                    requestFingerprintPermissionEventSubject.onNext(
                        AskFingerprintPermissionEvent(cryptoInfo, pin, nextScreen))
                } else {
                    router.navigateTo(nextScreen)
                }
            }
            PermissionState.GRANTED, PermissionState.DENIED -> router.navigateTo(nextScreen)
            else -> {}
        }
    }

    // Success ignores the returned cipher and stores the PIN; failure navigates without changing
    // the permission state.
    fun showFingerprintDialog(fingerprintData: CryptoInfo, pin: String, nextScreen: ScreenStruct) {
        showFingerprintDialogEventSubject.onNext(ShowFingerprintDialogEvent(
            fingerprintData,
            onSuccess = {saveFingerprintAndNavigate(pin, nextScreen)},
            onError = {navigateToScreen(nextScreen)})
        )
    }

    /**
     * Grants the fingerprint permission, stores the pin and proceeds to the next screen
     */
    open fun saveFingerprintAndNavigate(pin: String, nextScreen: ScreenStruct) {
        // Once GRANTED is stored, later successful PIN checks skip the offer and navigate straight
        // on.
        fingerprintRepository.setState(PermissionState.GRANTED)
        fingerprintRepository.enable(pin)
        router.navigateTo(nextScreen)
    }

    fun loadInitialScreen() {
        // Fetches the first screen without a PIN; errors go to the observer base and the log only,
        // with no error code or PIN-state event.
        pinEnterConsumer.fetchSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: ProgressSingleObserver<ScreenStruct>(baseActivity, accessManager) {
                override fun onSuccess(screenStruct: ScreenStruct) {
                    super.onSuccess(screenStruct)
                    router.navigateTo(screenStruct)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Timber.e(e)
                }
            }).also {addDisposable(it)}
    }

    fun verifyPin(pin: String) {
        // Results arrive on the main thread, where navigation, dialogs and subject emissions then
        // run.
        pinEnterConsumer.fetchSettingsFor(pin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: ProgressSingleObserver<ScreenStruct>(
                baseActivity,
                object: NetworkErrorHandler(baseActivity, accessManager) {
                    override fun handleThrowable(e: Throwable) {
                        // A region mismatch shows a dialog; other UserUpdateErrorResponse codes
                        // get no dialog from this handler, and any other throwable takes the
                        // default network handling.
                        when (e) {
                            is UserUpdateErrorResponse -> {
                                if (e.error.code == UserUpdateErrorCode.DIFFERENT_COUNTRY_REGION) {
                                    IconMessageDialog(baseActivity, StringRes.different_country_region_error).show()
                                }
                            }
                            else -> super.handleThrowable(e)
                        }
                    }
                }
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // false is published before the error code, so the view learns of the failure
                    // first.
                    showPinStateSubj.onNext(false)
                    showPinError(e)
                }

                override fun onSuccess(nextScreen: ScreenStruct) {
                    super.onSuccess(nextScreen)
                    showPinStateSubj.onNext(true)
                    // The PIN is passed on so that a later fingerprint grant can store it.
                    handleFingerprintOffer(pin, nextScreen)
                }

            }
        ).also {addDisposable(it)}
    }

    open fun onCancel() {
        router.navigateBack()
    }

    fun observeErrorCodes(): Observable<PinAuthErrorCode> = errorCodeSubject.hide()

    open fun getExitAction(): ExitAction = ExitAction.BACK

    fun observeShowPinState(): Observable<Boolean> = showPinStateSubj.hide()

    fun observeFingerprintPermissionRequests(): Observable<AskFingerprintPermissionEvent> = requestFingerprintPermissionEventSubject.hide()

    fun observeFingerprintDialogEvents(): Observable<ShowFingerprintDialogEvent> = showFingerprintDialogEventSubject.hide()

    fun observeTitle(): Observable<String> = titleSubject.hide()

    open fun restoreState(bundle: Bundle?) {
        // A missing bundle or key reads as false.
        isForgotPinAvailableSubject.onNext(
            bundle?.let {it.getBoolean(ServiceLocator.BundleKeys.FORGOT_PIN_AVAILABLE)} ?: false
        )

        val fingerprintActivated =
            bundle?.let {it.getBoolean(ServiceLocator.BundleKeys.FINGERPRINT_ACTIVATED)} ?: false
        val cipherInfo = fingerprintRepository.getCipherInfo()
        // Activated only when the bundle asks for it and the repository has it enabled; for
        // example, flag true but not enabled emits false and schedules no dialog.
        val finalFingerprintActivated= fingerprintActivated && fingerprintRepository.isEnabled()
        isFingerprintActivatedSubject.onNext(finalFingerprintActivated)
        // Cipher info is also needed; when it is null no dialog is scheduled.
        if (finalFingerprintActivated && cipherInfo != null) {
            // The event is emitted 300 ms later; the disposable is registered so it is cancelled
            // along with the presenter's other work.
            Single.fromCallable { ShowFingerprintDialogEvent(cipherInfo, this::onCheckFingerprintSuccess) }
                .subscribeOn(Schedulers.computation())
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribe(
                    {showFingerprintDialogEventSubject.onNext(it)},
                    { Timber.e(it) }
                )
                .also { addDisposable(it) }
        }
    }

    fun observeFingerprintActivated(): Observable<Boolean> = isFingerprintActivatedSubject.hide()

    fun observeForgotPinAvailable(): Observable<Boolean> {
        return isForgotPinAvailableSubject.hide()
    }

    open fun navigateToScreen(nextScreen: ScreenStruct) {
        router.navigateTo(nextScreen)
    }

    fun showFingerprintPrompt() {
        // Without cipher info nothing is shown.
        val cryptoInfo = fingerprintRepository.getCipherInfo() ?: return
        showFingerprintDialogEventSubject.onNext(ShowFingerprintDialogEvent(cryptoInfo, this::onCheckFingerprintSuccess))
    }

    open fun onCheckFingerprintSuccess(cipher: Cipher?) {
        // A null cipher or failed decrypt ends silently; a decrypted PIN is checked by the server
        // like a typed one, so it can still fail through showPinError.
        cipher?.let { cipherRef ->
            fingerprintRepository.decrypt(cipherRef)
                ?.let { pin -> onPinSubmitted(pin) }
        }
    }

    fun denyFingerprint(nextScreen: ScreenStruct) {
        // DENIED makes later offers navigate straight on.
        fingerprintRepository.setState(PermissionState.DENIED)
        router.navigateTo(nextScreen)
    }

    // The view's events, under the names PinFragment sends them by.

    fun onPinEntered(pin: String) = onPinSubmitted(pin)

    fun onFingerprintClicked() = showFingerprintPrompt()

    /** Forgot PIN: the screen that the settings call names next (the PIN reset flow). */
    fun onForgotPinClicked() = loadInitialScreen()

    // The result depends on the subclass: the base navigates back and the logout variant calls the
    // logout callback.
    fun onExitClicked() = onCancel()
}
