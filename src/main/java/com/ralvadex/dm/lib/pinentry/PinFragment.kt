/*
 * Shows the PIN screen, passes user input to a PinEntryPresenter and displays what the presenter
 * emits. In onViewCreated it restores the presenter from the fragment arguments, binds the views,
 * wires clicks to presenter calls and subscribes to the presenter's streams on the main thread.
 * Those streams drive the title, the status line, input visibility, the special button, the
 * fingerprint offer dialog and the biometric prompt. Answers from the dialog go back to the
 * presenter, and results from the prompt go to the event's callbacks.
 */
package com.ralvadex.dm.lib.pinentry

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.biometric.BiometricPrompt

import com.melvitec.sdk.model.PinAuthErrorCode
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.CryptoInfo
import com.ralvadex.dm.lib.features.auth.ui.widgets.PinInputView
import com.ralvadex.dm.lib.profile.dialogs.DurationDialogs
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.ui.navigation.ScreenArguments
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

open class PinFragment : BaseFragment() {

    /**
     * This must be assigned before onViewCreated runs, because that method reads it at once; if it
     * is still unset, it throws UninitializedPropertyAccessException there.
     */
    lateinit var viewModel: PinEntryPresenter
    /**
     * These view references stay null until onViewCreated finds them, so any setter below that
     * runs earlier does nothing through the safe calls.
     */
    private var pinInputView: PinInputView? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var statusView: TextView? = null

    /**
     * Gives the alternate title when the USE_ALTERNATE_TITLE argument is true; missing arguments
     * or a missing key read as false and give the default title.
     */
    override fun getMenuResId(): Int?
        = if (this.arguments?.getBoolean(ScreenArguments.Keys.USE_ALTERNATE_TITLE) == true) StringRes.pin_title_alternate else StringRes.pin_title_default

    protected fun updatePinInputState(showPinInputView: Boolean) {
        if (showPinInputView) {
            pinInputView?.showInput()

        } else {
            pinInputView?.hideInput()
        }
    }

    /**
     * Accepting passes the event's crypto data, PIN and next screen to the presenter. Declining
     * and cancelling both call denyFingerprint, so closing the dialog counts as a refusal.
     */
    fun showPinDialog(event: AskFingerprintPermissionEvent) {
        with(event) {
            ButtonDialog.Builder(requireContext()).apply {
                setIcon(requireContext().getDrawable(DrawableRes.ic_fingerprint_dialog))
                setBackgroundColor2(androidx.core.content.ContextCompat.getColor(requireContext(), ColorIds.fingerprint_dialog_background))
                setTitle(getString(StringRes.fingerprint_offer_title))
                setBodyText(getString(StringRes.fingerprint_offer_message))
                setPositiveTextRes(StringRes.fingerprint_offer_accept)
                setPositiveCallback { dialog, action -> onFingerprintDialogPositive(fingerprintData, pin, nextScreen, dialog, action) }
                setNegativeTextRes(StringRes.fingerprint_offer_decline)
                setNegativeCallback { dialog, action -> onFingerprintDialogNegative(nextScreen, dialog, action) }
                setCancelListener { onFingerprintDialogDismissed(nextScreen, it) }
            }.build().show()
        }
    }

    private fun onFingerprintDialogPositive(fingerprintData: CryptoInfo, pin: String, nextScreen: ScreenStruct, dialog: MaterialDialog, action: DialogAction) {
        viewModel.showFingerprintDialog(fingerprintData, pin, nextScreen)
    }

    private fun onFingerprintDialogNegative(nextScreen: ScreenStruct, dialog: MaterialDialog, action: DialogAction) {
        viewModel.denyFingerprint(nextScreen)
    }

    private fun onFingerprintDialogDismissed(nextScreen: ScreenStruct, di: DialogInterface) {
        viewModel.denyFingerprint(nextScreen)
    }

    /**
     * Runs the system biometric prompt over the event's cipher, so a successful match returns that
     * cipher for crypto use; callbacks arrive on the main executor and go to BiometricCallback.
     */
    protected fun startBiometricPrompt(event: ShowFingerprintDialogEvent) {
        val prompt = BiometricPrompt(this, androidx.core.content.ContextCompat.getMainExecutor(requireContext()), BiometricCallback(event))
        val cryptoObject = BiometricPrompt.CryptoObject(event.fingerprintData.cipher)
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(getString(StringRes.biometric_prompt_title))
        // PromptInfo.Builder.build throws unless a negative button label is set when device
        // credentials are not allowed.
        builder.setNegativeButtonText(getString(StringRes.biometric_prompt_negative))

        prompt.authenticate(builder.build(), cryptoObject)
    }

    /**
     * Only PIN_INCORRECT shows the notice dialog; every other code is ignored here.
     */
    protected fun onPinAuthError(errorCode: PinAuthErrorCode) {
        if (errorCode == PinAuthErrorCode.PIN_INCORRECT) {
            DurationDialogs.showNoticeDialog(hostActivity)
        }
    }

    fun setSpecialButtonVisible(visible: Boolean) {
        pinInputView?.setSpecialButtonVisibility(visible)
    }

    fun setStatusVisible(visible: Boolean) {
        statusView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Maps the presenter's exit action to the top icon: BACK, LOGOUT and CLOSE each show their
     * drawable, HIDE removes the icon from the layout, and null leaves the icon as it was.
     */
    protected fun updateIcon(action: ExitAction?) {
        when (action) {
            ExitAction.BACK -> {
                iconView?.setVisibility(View.VISIBLE)
                iconView?.setImageResource(DrawableRes.ic_exit_back)
            }
            ExitAction.LOGOUT -> {
                iconView?.setVisibility(View.VISIBLE)
                iconView?.setImageResource(DrawableRes.ic_exit_logout)
            }
            ExitAction.CLOSE -> {
                iconView?.setVisibility(View.VISIBLE)
                iconView?.setImageResource(DrawableRes.ic_exit_close)
            }
            ExitAction.HIDE -> iconView?.setVisibility(View.GONE)
            null -> {}
        }
    }

    protected fun setTitleText(title: String?) {
        titleView?.setText(title)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_pin, parent, false)
    }

    override fun onResume() {
        super.onResume()

        // Hides the soft keyboard on every resume, using whichever view holds focus, which may be
        // null.
        DisplayUtils.hideKeyboard(requireActivity(), requireActivity().currentFocus)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The presenter is restored from the arguments before it is registered and before any
        // subscription below.
        viewModel.restoreState(arguments)
        registerPresenter(viewModel)

        titleView = v.findViewById(ViewIds.pin_title)
        pinInputView = v.findViewById(ViewIds.pin_input)
        statusView = v.findViewById(ViewIds.pin_status)
        iconView = v.findViewById(ViewIds.pin_exit_icon) as ImageView?

        pinInputView?.setup()
        // User actions go straight to the presenter: a finished PIN, the fingerprint button, the
        // status line for a forgotten PIN, and the exit icon.
        pinInputView?.setCallback { viewModel.onPinEntered(it) }
        pinInputView?.setFingerprintListener { viewModel.onFingerprintClicked() }
        statusView?.setOnClickListener { viewModel.onForgotPinClicked() }
        iconView?.setOnClickListener(View.OnClickListener { viewModel.onExitClicked() })
        // The icon is set once from the current exit action and is not observed, so a later change
        // in the presenter does not update it.
        updateIcon(viewModel.getExitAction())

        // Each stream is switched to the main thread because its consumer touches views or shows
        // UI. Errors are logged with Timber, and in RxJava an error ends that stream, so the
        // matching UI stops updating.
        addDisposables(
                viewModel.observeForgotPinAvailable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(io.reactivex.functions.Consumer<Boolean> { this.setStatusVisible(it) }, timber.log.Timber::e),
                viewModel.observeShowPinState()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<Boolean> { this.updatePinInputState(it) }, timber.log.Timber::e),
                viewModel.observeErrorCodes()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<PinAuthErrorCode> { this.onPinAuthError(it) }, timber.log.Timber::e),
                viewModel.observeTitle()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<String> { this.setTitleText(it) }, timber.log.Timber::e),
                viewModel.observeFingerprintDialogEvents()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<ShowFingerprintDialogEvent> { this.startBiometricPrompt(it) }, timber.log.Timber::e),
                viewModel.observeFingerprintPermissionRequests()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<AskFingerprintPermissionEvent> { this.showPinDialog(it) }, timber.log.Timber::e),
                viewModel.observeFingerprintActivated()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(io.reactivex.functions.Consumer<Boolean> { this.setSpecialButtonVisible(it) }, timber.log.Timber::e)
        )
    }

    /**
     * Passes BiometricPrompt results to the event's callbacks. A match passes the cipher from the
     * result's crypto object to onSuccess, and that cipher is null if no crypto object came back;
     * errors go to onError.
     */
    class BiometricCallback(private val event: ShowFingerprintDialogEvent) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Every error code ends the attempt
            when (errorCode) {
                // These two codes and any other end the attempt, so the flow never waits for a
                // result.
                5, 13 -> event.onError.invoke()
                else -> event.onError.invoke()
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            event.onSuccess.invoke(result.getCryptoObject()?.getCipher())
        }

        /**
         * BiometricPrompt calls this for each biometric it does not recognise while the prompt
         * stays open, and here every such miss still invokes onError.
         */
        override fun onAuthenticationFailed() {
            event.onError.invoke()
        }
    }
}
