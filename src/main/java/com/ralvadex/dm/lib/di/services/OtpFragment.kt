/*
 * Shows the one-time code entry screen and passes user input to OtpViewModel. onViewCreated binds
 * the views and wires keyboard, back and resend clicks to view model methods. It then subscribes
 * to the view model's streams on the main thread, so each emission lands in one of the show
 * methods. The lateinit viewModel must be assigned before the view is created, and loadArguments
 * runs only after all subscriptions exist. Digits flow from the keyboard into the view model,
 * which echoes the code back through showCode and reports failed checks through showError.
 */
package com.ralvadex.dm.lib.di.services

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog
import com.ralvadex.dm.lib.commons.widget.DigitalKeyboardView
import com.ralvadex.dm.lib.commons.widget.SymbolCodeView
import com.ralvadex.dm.lib.profile.dialogs.DurationDialogs
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.functional.Optional
import androidx.core.view.ViewCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

open class OtpFragment : BaseFragment() {
    /**
     * Assigned from outside before onViewCreated; every click handler and subscription reads it.
     */
    lateinit var viewModel: OtpViewModel

    private var symbolCodeView: SymbolCodeView? = null
    private var resendButton: Button? = null
    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null
    private var phoneView: TextView? = null
    private var timerView: TextView? = null
    private var keyboardView: DigitalKeyboardView? = null

    /**
     * Runs for each OtpError the view model emits. Input is locked, the inline error is set and
     * the device vibrates for 100 ms at once. The keyboard comes back only inside the delayed
     * callback.
     */
    protected fun showError(error: OtpError) {
        keyboardView?.setKeyboardEnabled(false)
        // Keep the error visible for a second before resetting the input
        addDisposables(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    // Incorrect falls to the empty branch, so it gets no dialog and is shown only
                    // through the inline error and the vibration.
                    when (error) {
                        OtpError.HaltRegistration -> showDialog(R.string.otp_halt_registration_title, R.string.otp_halt_registration_message)
                        OtpError.Obsolete -> showDialog(R.string.otp_obsolete_title, R.string.otp_obsolete_message)
                        OtpError.TooManyAttempts -> DurationDialogs.showConfirmDialog(hostActivity)
                        else -> {}
                    }
                    // Clearing both the view and the view model keeps them in step; the view
                    // model's empty code is also re-emitted through otpCode to showCode.
                    symbolCodeView?.clear()
                    viewModel.clearOtpCode()
                    keyboardView?.setKeyboardEnabled(true)
                }, Consumer { timber.log.Timber.e(it) }))
        symbolCodeView?.setError(R.string.otp_code_error)
        // The cast is nullable, so with no context or no vibrator service the vibration is
        // skipped.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * Slides the timer label vertically over 300 ms with an accelerating curve; does nothing
     * before the view is bound.
     */
    private fun animateTimerTranslation(translation: Float) {
        val animate = timerView?.animate()
        if (null != animate) {
            animate.translationY(translation).setInterpolator(AccelerateInterpolator()).setDuration(300).start()
        }
    }

    protected fun showCode(code: String) {
        symbolCodeView?.setValue(code)
    }

    /**
     * AUTH shows no title and a flat toolbar, while FORGOT_PIN and CHANGE_PHONE set their own
     * title and the toolbar_elevation dimension.
     */
    protected fun showScreenType(type: OtpScreenType) {
        if (null == toolbar) return
        val elevation = toolbar!!.getResources().getDimension(R.dimen.toolbar_elevation)
        when (type) {
            OtpScreenType.AUTH -> {
                toolbar!!.setTitle("")
                ViewCompat.setElevation(toolbar!!, 0f)
            }
            OtpScreenType.FORGOT_PIN -> {
                toolbar!!.setTitle(R.string.forgot_pin_title)
                ViewCompat.setElevation(toolbar!!, elevation)
            }
            OtpScreenType.CHANGE_PHONE -> {
                toolbar!!.setTitle(R.string.change_phone_title)
                ViewCompat.setElevation(toolbar!!, elevation)
            }
        }
    }

    /**
     * Builds the label from the enter_sms_format string with a line break put before its %s, so a
     * format like "Code sent to %s" puts the number on its own line. In right-to-left locales the
     * number is wrapped in Unicode directional mark characters before formatting. The locale comes
     * from DisplayUtils.
     */
    protected fun showPhone(phone: String) {
        val phoneNumberFormat = getString(R.string.enter_sms_format)
        var displayPhone: String? = phone
        val phoneFormat = phoneNumberFormat.replace("%s", "\n%s")
        if (DisplayUtils.isRtl(requireContext())) displayPhone = "\u200e" + phone + "\u200f"
        if (null == phoneView) return
        phoneView!!.text = String.format(DisplayUtils.getLocale(requireContext()), phoneFormat, displayPhone)
    }

    /**
     * The resend button is visible only while a resend is allowed. The timer label moves down by
     * otp_timer_offset when resend becomes available and back to 0 when it is not. Checking the
     * current translation first keeps the false value the countdown emits every second from
     * restarting the animation.
     */
    protected fun showResendState(isAvailable: Boolean) {
        resendButton?.setVisibility(if (isAvailable) View.VISIBLE else View.GONE)
        if (null == timerView) return
        if (isAvailable && 0.0f == timerView!!.translationY) {
            animateTimerTranslation(timerView!!.getResources().getDimension(R.dimen.otp_timer_offset))
        } else if (!isAvailable && 0.0f != timerView!!.translationY) {
            animateTimerTranslation(0.0f)
        }
    }

    /**
     * A present value such as 45 is formatted into otp_resend_timer. The empty value, which is the
     * view model's initial state, clears the label.
     */
    protected fun showTimeLeft(timeLeft: Optional<Int>) {
        if (timeLeft.isPresent) {
            timerView?.text = getString(R.string.otp_resend_timer, timeLeft.get())
        } else {
            timerView?.text = ""
        }
    }

    /**
     * Shows a message dialog with the given title and body resources and a single OK button.
     */
    protected fun showDialog(titleRes: Int, bodyRes: Int) {
        val builder: ButtonDialog.Builder = IconMessageDialog.IconBuilder(context)
        builder.setTitle(getString(titleRes))
        builder.setBodyText(getString(bodyRes))
        builder.setPositiveTextRes(R.string.dialog_ok)
        builder.build().show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override  fun onResume() {
        super.onResume()
        // Logs scaledDensity, the same value onViewCreated uses to choose text styles.
        timber.log.Timber.d("resources.displayMetrics.scaledDensity=" + resources.displayMetrics.scaledDensity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        symbolCodeView = view.findViewById(R.id.symbol_code_view)
        resendButton = view.findViewById(R.id.resend_button)
        titleView = view.findViewById(R.id.otp_description)
        phoneView = view.findViewById(R.id.otp_description)
        timerView = view.findViewById(R.id.otp_timer)
        keyboardView = view.findViewById(R.id.digital_keyboard)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        // Back, resend and keyboard events go straight to the view model; a long press on delete
        // clears the whole code.
        toolbar?.setNavigationOnClickListener(View.OnClickListener { viewModel.goBack() })
        resendButton?.setOnClickListener(View.OnClickListener { viewModel.requestResend() })
        keyboardView?.setDeleteEnabled(true)
        keyboardView?.setOnNumClick { clickedDigit -> viewModel.appendDigit(clickedDigit.symbol) }
        keyboardView?.setOnDeleteClick { viewModel.deleteLastDigit() }
        keyboardView?.setOnDeleteLongClick { viewModel.clearOtpCode() }
        // Screens whose scaledDensity is above 3.0, for example 3.5, get the large title and phone
        // styles; 3.0 and below use the regular ones.
        if (resources.displayMetrics.scaledDensity > 3.0f) {
            titleView?.setTextAppearance(requireContext(), R.style.OtpTitle_Large)
            phoneView?.setTextAppearance(requireContext(), R.style.OtpPhone_Large)
        } else {
            titleView?.setTextAppearance(requireContext(), R.style.OtpTitle)
            phoneView?.setTextAppearance(requireContext(), R.style.OtpPhone)
        }
        registerPresenter(viewModel)
        // Each stream is observed on the main thread so the show methods touch views there; stream
        // errors are only logged through Timber.
        addDisposables(
                viewModel.screenType.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { type -> showScreenType(type) }, Consumer { timber.log.Timber.e(it) }),
                viewModel.phoneNumber.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { phone -> showPhone(phone) }, Consumer { timber.log.Timber.e(it) }),
                viewModel.resendAvailable.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { available -> showResendState(available) }, Consumer { timber.log.Timber.e(it) }),
                viewModel.otpCode.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { code -> showCode(code) }, Consumer { timber.log.Timber.e(it) }),
                viewModel.otpError.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { error -> showError(error) }, Consumer { timber.log.Timber.e(it) }),
                viewModel.timerEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { timeLeft -> showTimeLeft(timeLeft) }, Consumer { timber.log.Timber.e(it) })
        )
        // Called after subscribing. The BehaviorSubject-backed streams would replay the screen
        // type, phone and countdown anyway, but otpError does not replay.
        viewModel.loadArguments(getArguments())
    }

    /**
     * Maps the screen type read from the arguments to a string resource id; with no arguments it
     * falls back to the base class.
     */
    override fun getMenuResId(): Int? {
        val type = arguments?.let { OtpScreenType.fromBundle(it) }
        return when (type) {
            OtpScreenType.AUTH -> R.string.otp_auth_screen
            OtpScreenType.FORGOT_PIN -> R.string.otp_forgot_pin_screen
            OtpScreenType.CHANGE_PHONE -> R.string.otp_change_phone_screen
            null -> super.getMenuResId()
        }
    }
}
