/*
 * Drives PIN creation. submitPin sends the PIN through the profile API, and on success
 * onPinCreated either asks the screen to offer fingerprint unlock or navigates straight to the
 * returned screen. Results reach the fragment through three PublishSubjects exposed read-only; a
 * PublishSubject keeps nothing, so events sent while no one subscribes are lost. The fingerprint
 * dialog's answer returns through onFingerprintGranted or onFingerprintDenied, which record the
 * choice, track analytics and navigate to the same next screen.
 */
package com.ralvadex.dm.lib.pincreate

import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.getCipherInfo
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.isFingerprintEnrolled
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.setState

import com.melvitec.sdk.model.UserSetPinErrorCode
import com.melvitec.sdk.model.UserSetPinResponseError
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.u.t.i0.reactive.PermissionState
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.StringRes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

open class PinCreateViewModel(baseActivity: BaseActivity,
                              accessManager: UserSessionManager,
                              private val router: Navigator,
                              private val pinCreateConsumer: ProfileApi,
                              private val analytics: Analytics,
                              private val fingerprintRepository: FingerprintAuthenticator
) : BaseViewModel(baseActivity, accessManager) {

    private val setPinErrorSubject = PublishSubject.create<UserSetPinErrorCode>()
    private val pinsNotMatchErrorSubject = PublishSubject.create<PinsNotMatchError>()
    private val askFingerprintPermissionSubject = PublishSubject.create<AskFingerprintPermissionEvent>()

    /**
     * Each read wraps the subject with hide(), so subscribers cannot cast it back to a subject and
     * push events.
     */
    val setPinErrors: Observable<UserSetPinErrorCode>
        get() = setPinErrorSubject.hide()

    val pinsNotMatchErrors: Observable<PinsNotMatchError>
        get() = pinsNotMatchErrorSubject.hide()

    val askFingerprintPermissionEvents: Observable<AskFingerprintPermissionEvent>
        get() = askFingerprintPermissionSubject.hide()

    fun goBack() {
        router.goBack()
    }

    fun notifyPinsNotMatch() {
        // PinsNotMatchError is a singleton, so every mismatch event is the same object and carries
        // no data.
        pinsNotMatchErrorSubject.onNext(PinsNotMatchError)
    }

    // Offers fingerprint unlock when it is available, otherwise goes straight to the next screen
    protected open fun onPinCreated(pin: String, nextScreen: ScreenStruct) {

        // This may be null. The dialog needs both enrollment and non-null cipher info; for
        // example, an enrolled device with null cipher info still navigates directly.
        val fingerprintData = fingerprintRepository.getCipherInfo()

        if (fingerprintRepository.isFingerprintEnrolled() && fingerprintData != null) {

            // The PIN travels in the event so the grant path can pass it to enable.
            askFingerprintPermissionSubject.onNext(AskFingerprintPermissionEvent(fingerprintData, pin, nextScreen))

        } else {
            router.navigateTo(nextScreen)
        }
    }

    fun submitPin(pin: String) {
        // observeOn moves onSuccess and onError to the main thread, where the subjects emit and
        // the router navigates.
        val single = pinCreateConsumer
                .fetchProfile(pin)
                .observeOn(AndroidSchedulers.mainThread())
        // In each override, ProgressSingleObserver's own onSuccess or onError runs first.
        val observer = object : ProgressSingleObserver<ScreenStruct>(getBaseActivity(), getAccessManager()) {

                    override fun onSuccess(nextScreen: ScreenStruct) {
                        super.onSuccess(nextScreen)
                        onPinCreated(pin, nextScreen)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only a UserSetPinResponseError with code VIN_INCORRECT reaches
                        // setPinErrors. Other codes and other exception types produce no event
                        // here.
                        when (e) {
                            is UserSetPinResponseError -> {
                                val code = e.code

                                when (code) {
                                    UserSetPinErrorCode.VIN_INCORRECT -> setPinErrorSubject.onNext(code)
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }
        single.subscribe(observer)
        // The cast requires ProgressSingleObserver to implement Disposable, or it throws
        // ClassCastException. The subscription is registered through addDisposable.
        addDisposable(observer as Disposable)
    }

    fun navigateToHome() {
        // This goes to the HOME key regardless of any pending next screen; the set-PIN error
        // dialog calls it.
        router.navigateToHome(ServiceLocator.Keys.HOME)
    }

    /**
     * It records GRANTED before enabling fingerprint with the new PIN, then opens the screen that
     * the PIN submission returned.
     */
    open fun onFingerprintGranted(fingerprintData: CryptoInfo, pin: String, nextScreen: ScreenStruct) {

        analytics.track(StringRes.analytics_fingerprint_category, AnalyticsEvent(StringRes.analytics_fingerprint_action, StringRes.analytics_fingerprint_granted))

        fingerprintRepository.setState(PermissionState.GRANTED)
        fingerprintRepository.enable(pin)

        router.navigateTo(nextScreen)
    }

    /**
     * It records DENIED and never calls enable, so on this path fingerprint is enabled only if a
     * subclass such as FingerprintPinCreateViewModel already did so.
     */
    open fun onFingerprintDenied(nextScreen: ScreenStruct) {

        analytics.track(StringRes.analytics_fingerprint_category, AnalyticsEvent(StringRes.analytics_fingerprint_action, StringRes.analytics_fingerprint_denied))

        fingerprintRepository.setState(PermissionState.DENIED)

        router.navigateTo(nextScreen)
    }
}
