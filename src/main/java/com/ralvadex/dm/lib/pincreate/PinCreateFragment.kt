/*
 * A screen where the user enters and confirms a new PIN, wired to a PinCreateViewModel that must
 * be assigned before the view is created. The PinCreateView reports an entered PIN or a reset, and
 * the fragment forwards these to the view model. The view model answers through three event
 * streams, observed on the main thread, that open a set-PIN error dialog, a mismatch dialog or the
 * fingerprint offer dialog. Each dialog calls back into the view model to navigate, and the error
 * and mismatch dialogs also clear the PIN input.
 */
package com.ralvadex.dm.lib.pincreate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melvitec.sdk.model.UserSetPinErrorCode
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog
import com.ralvadex.dm.lib.features.auth.ui.widgets.PinCreateView
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers

internal open class PinCreateFragment : BaseFragment() {

    /**
     * This is nullable, so the reset and clear calls below do nothing if the layout has no view
     * with this id.
     */
    private var pinCreateView: PinCreateView? = null

    /**
     * It must be assigned before onViewCreated, which registers it and subscribes to its streams;
     * reading it while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PinCreateViewModel

    /**
     * Every way out of this dialog leads to the next screen: the positive button goes through
     * onFingerprintGranted, while the negative button and cancelling both go through
     * onFingerprintDenied with the same nextScreen.
     */
    fun showFingerprintPermissionDialog(event: AskFingerprintPermissionEvent) {

        val fingerprintData = event.fingerprintData
        val pin = event.pin
        val nextScreen = event.nextScreen

        ButtonDialog.Builder(requireContext())
                .apply {
                    setIcon(requireContext().getDrawable(DrawableRes.fingerprint_permission_icon))
                    setIconColor(ContextCompat.getColor(requireContext(), ColorIds.fingerprint_permission_color))
                    setTitle(getString(StringRes.fingerprint_permission_title))
                    setBodyText(getString(StringRes.fingerprint_permission_message))
                    setPositiveTextRes(StringRes.fingerprint_permission_positive)
                    setPositiveCallback { _, _ -> viewModel.onFingerprintGranted(fingerprintData, pin, nextScreen) }
                    setNegativeTextRes(StringRes.fingerprint_permission_negative)
                    setNegativeCallback { _, _ -> viewModel.onFingerprintDenied(nextScreen) }
                    setCancelListener { viewModel.onFingerprintDenied(nextScreen) }
                }
                .build()
                .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_pin_create, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerPresenter(viewModel)

        pinCreateView = view.findViewById(ViewIds.pin_create_view)
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setTitle(StringRes.pin_create_title)
        toolbar.setNavigationIcon(DrawableRes.toolbar_navigation_icon)
        // Toolbar back goes through the view model's router, the same path that isCancelable uses.
        toolbar.setNavigationOnClickListener { viewModel.goBack() }

        // This is called before setCallback, so the view has no callback attached while it resets.
        pinCreateView?.reset()

        // An entered PIN goes to submitPin. A reset is reported as a mismatch, which comes back
        // through pinsNotMatchErrors as the mismatch dialog.
        pinCreateView?.setCallback(object : PinCreateView.CreateCallback {
            override fun onPinEntered(pin: String) {
                viewModel.submitPin(pin)
            }

            override fun onReset() {
                viewModel.notifyPinsNotMatch()
            }
        })

        // All three streams switch to the main thread before touching dialogs. A stream error is
        // only logged with Timber, and under Rx rules that subscription then ends, so later events
        // on that stream are no longer shown. The disposables are handed to addDisposables.
        addDisposables(
                viewModel.setPinErrors
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ this.showSetPinError(it) }, { timber.log.Timber.e(it) }),
                viewModel.pinsNotMatchErrors
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ this.showPinsNotMatchDialog() }, { timber.log.Timber.e(it) }),
                viewModel.askFingerprintPermissionEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showFingerprintPermissionDialog(it) }, { timber.log.Timber.e(it) })
        )
    }

    /**
     * This returns a string resource id chosen by the FLAG argument. True gives
     * pin_create_flagged; false or a missing key gives pin_create_default, because getBoolean
     * defaults to false. With no arguments at all, the base value is used.
     */
    override fun getMenuResId(): Int? {

        val bundle = arguments

        return if (bundle != null) {
            when {
                bundle.getBoolean(ServiceLocator.Keys.FLAG) -> StringRes.pin_create_flagged
                else -> StringRes.pin_create_default
            }
        } else {
            super.getMenuResId()
        }
    }

    /**
     * This has a side effect: every call also tells the view model to go back, and it always
     * reports the fragment as cancelable.
     */
    override fun isCancelable(): Boolean {
        viewModel.goBack()
        return true
    }

    /**
     * Both the OK button and cancelling clear the input, so the user starts the PIN over after a
     * mismatch.
     */
    protected fun showPinsNotMatchDialog() {
        IconMessageDialog
                .IconBuilder(context)
                .apply {
                    setTitle(getString(StringRes.pins_not_match_title))
                    setBodyText(getString(StringRes.pins_not_match_message))
                    setPositiveTextRes(StringRes.dialog_positive)
                    setPositiveCallback { _, _ -> clearPinInput() }
                    setCancelListener { clearPinInput() }
                }
                .show()
    }

    /**
     * Only VIN_INCORRECT gets its own text; any other code shows the generic unknown-error title.
     * The message is set as the dialog title, and no body text is set.
     */
    protected fun showSetPinError(userSetPinErrorCode: UserSetPinErrorCode) {

        val message: String

        message = if (userSetPinErrorCode === UserSetPinErrorCode.VIN_INCORRECT) {
            getString(StringRes.incorrect_vin)
        } else {
            getString(StringRes.unknown_error_title)
        }

        IconMessageDialog
                .IconBuilder(context)
                .apply {
                    // Cancelling and the positive button run the same three steps: go home, clear
                    // the input, then dismiss.
                    setCancelListener { dialogInterface ->
                        viewModel.navigateToHome()
                        clearPinInput()
                        dialogInterface.dismiss()
                    }
                    setPositiveTextRes(StringRes.dialog_positive)
                    setPositiveCallback { dialog, _ ->
                        viewModel.navigateToHome()
                        clearPinInput()
                        dialog.dismiss()
                    }
                    setTitle(message)
                }
                .show()
    }

    /**
     * The safe call does nothing when the PIN view was not found.
     */
    protected fun clearPinInput() {
        pinCreateView?.clearText()
    }
}
