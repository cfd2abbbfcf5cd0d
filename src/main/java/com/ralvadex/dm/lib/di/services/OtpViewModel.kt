/*
 * Holds the state of the code-entry screen and drives verification and resend requests. Input
 * methods edit a code kept in a BehaviorSubject, and the sixth appended digit triggers verifyOtp.
 * verifyOtp calls otpConsumer.fetchCountryInfo and either navigates to the returned screen or maps
 * the failure to an OtpError. A single CountDownTimer, started by loadArguments and restarted by
 * each successful resend, publishes the seconds left and whether resend is allowed. All state is
 * exposed as hidden Observables for OtpFragment to render.
 */
package com.ralvadex.dm.lib.di.services

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.melvitec.sdk.model.OtpAuthErrorCode
import com.melvitec.sdk.model.OtpAuthResponseError
import com.melvitec.sdk.model.UserChangePhoneConfirmationErrorCode
import com.melvitec.sdk.model.UserChangePhoneConfirmationResponseError
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.features.auth.logic.CompanyAuthFlow
import com.ralvadex.dm.lib.features.auth.logic.HaltRegistrationError
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class OtpViewModel(baseActivity: BaseActivity, prefs: UserSessionManager, private val otpConsumer: CountryService,
                   private val analytics: Analytics, private val router: Navigator
) : BaseViewModel(baseActivity, prefs) {
    /**
     * BehaviorSubjects replay their latest value to new subscribers. otpErrorSubject is a
     * PublishSubject, so an error reaches only the subscribers present when it is emitted.
     */
    private val otpScreenTypeSubject = BehaviorSubject.createDefault(OtpScreenType.AUTH)
    /**
     * Starts with no value, so resend availability is unknown until the first timer tick or
     * finish.
     */
    private val resendAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    private val phoneNumberSubject = BehaviorSubject.createDefault("")
    private val otpCodeSubject = BehaviorSubject.createDefault("")
    private val otpErrorSubject = PublishSubject.create<OtpError>()
    private val timerEventSubject = BehaviorSubject.createDefault(Optional.empty<Int>())
    /**
     * Only one countdown runs at a time; startTimer cancels the previous one.
     */
    private var countDownTimer: CountDownTimer? = null

    val otpCode: Observable<String>
        get() = otpCodeSubject.hide()

    val otpError: Observable<OtpError>
        get() = otpErrorSubject.hide()

    val screenType: Observable<OtpScreenType>
        get() = otpScreenTypeSubject.hide()

    val phoneNumber: Observable<String>
        get() = phoneNumberSubject.hide()

    val timerEvents: Observable<Optional<Int>>
        get() = timerEventSubject.hide()


    val resendAvailable: Observable<Boolean>
        get() = resendAvailableSubject.hide()

    fun clearOtpCode() {
        otpCodeSubject.onNext("")
    }

    /**
     * Null arguments leave all defaults and start no timer. A missing or empty phone keeps the
     * previous number, and a missing retry value falls back to 60 seconds.
     */
    fun loadArguments(args: Bundle?) {
        if (null == args) return
        otpScreenTypeSubject.onNext(OtpScreenType.fromBundle(args))
        val phoneNum = args.getString(ServiceLocator.appStatusTracker.phoneNumberKey, null)
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNumberSubject.onNext(phoneNum)
        }
        val timeToResendSeconds = args.getInt(ServiceLocator.appStatusTracker.otpRetryKey, 60).toLong()
        startTimer(timeToResendSeconds)
    }

    /**
     * Removes the final character, e.g. "1234" becomes "123"; an empty code is left as is and
     * nothing is emitted.
     */
    fun deleteLastDigit() {
        val code = otpCodeSubject.value
        if (code == null || code.isEmpty()) {
            return
        }
        val newCode = code.substring(0, code.length - 1)
        otpCodeSubject.onNext(newCode)
    }

    /**
     * Only the listed error codes and HaltRegistrationError become an OtpError; any other
     * throwable or code emits nothing here.
     */
    protected fun handleOtpError(t: Throwable) {
        if (t is OtpAuthResponseError) {
            val errorCode = t.code
            if (errorCode == OtpAuthErrorCode.OTP_OBSOLETE) {
                otpErrorSubject.onNext(OtpError.Obsolete)
            } else if (errorCode == OtpAuthErrorCode.OTP_TOO_MANY_ATTEMPT) {
                otpErrorSubject.onNext(OtpError.TooManyAttempts)
            } else if (errorCode == OtpAuthErrorCode.OTP_INCORRECT) {
                otpErrorSubject.onNext(OtpError.Incorrect)
            }
        } else if (t is UserChangePhoneConfirmationResponseError) {
            if (t.code === UserChangePhoneConfirmationErrorCode.OTP_INCORRECT) {
                otpErrorSubject.onNext(OtpError.Incorrect)
            }
        } else if (t is HaltRegistrationError) {
            otpErrorSubject.onNext(OtpError.HaltRegistration)
        }
    }


    /**
     * An empty code takes the symbol as is, and a code already six long ignores further input.
     * E.g. "12345" plus "6" emits "123456" and starts verification, while a seventh digit is
     * dropped.
     */
    fun appendDigit(newSymbol: String) {
        val prevSymbols = otpCodeSubject.value
        if (null == prevSymbols || prevSymbols.isEmpty()) {
            otpCodeSubject.onNext(newSymbol)
            return
        }
        if (prevSymbols.length >= 6) {
            return
        }
        val newSymbols = prevSymbols + newSymbol
        otpCodeSubject.onNext(newSymbols)
        // A complete six-digit code is verified right away
        if (newSymbols.length == 6) {
            verifyOtp(newSymbols)
        }
    }

    protected fun navigateToScreen(screen: ScreenStruct) {
        router.replaceWith(screen)
    }

    fun goBack() {
        router.goBack()
    }

    /**
     * The analytics event is logged only when otpConsumer is a CompanyAuthFlow. The integer from
     * observeCountryCount is used as the number of seconds for a new countdown.
     */
    fun requestResend() {
        if (otpConsumer is CompanyAuthFlow) {
            analytics.logEvent(R.string.analytics_otp_resend)
        }
        val disposable = otpConsumer.observeCountryCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ProgressSingleObserver<Int>(baseActivity, sessionManager) {

                    override fun onSuccess(value: Int) {
                        super.onSuccess(value)
                        startTimer(value.toLong())
                    }
                })
        addDisposable(disposable)
    }

    /**
     * E.g. 60 seconds becomes a 60,000 ms countdown ticking every 1,000 ms. Each tick marks resend
     * unavailable and publishes the seconds left, truncated, so 59,400 ms remaining shows 59.
     * onFinish marks resend available.
     */
    protected fun startTimer(timeToResendSeconds: Long) {
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
        }
        val timeToResendMilliseconds = TimeUnit.SECONDS.toMillis(timeToResendSeconds)
        countDownTimer = object : CountDownTimer(timeToResendMilliseconds, 1000) {
            override fun onFinish() {
                resendAvailableSubject.onNext(true)
            }

            override fun onTick(millisUntilFinished: Long) {
                resendAvailableSubject.onNext(false)
                timerEventSubject.onNext(Optional.of(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()))
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Results arrive on the main thread. Success replaces the current screen with the returned
     * ScreenStruct, and failure goes to handleOtpError after the base observer's own handling. The
     * code is not cleared here; the fragment clears it when it shows an error.
     */
    fun verifyOtp(otp: String?) {
        if (otpConsumer is CompanyAuthFlow) {
            analytics.logEvent(R.string.analytics_otp_verify)
        }
        val disposable = otpConsumer.fetchCountryInfo(otp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ProgressSingleObserver<ScreenStruct>(baseActivity, sessionManager) {

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        handleOtpError(t)
                    }

                    override fun onSuccess(value: ScreenStruct) {
                        super.onSuccess(value)
                        navigateToScreen(value)
                    }
                })
        addDisposable(disposable)
    }
}
