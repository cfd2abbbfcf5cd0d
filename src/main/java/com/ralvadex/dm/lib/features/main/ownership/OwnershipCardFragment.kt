/*
 * Shows one vehicle's ownership card by inflating a fixed layout, finding its views and binding
 * each stream of the subclass-supplied OwnershipViewModel to a handler that sets a text or a
 * visibility. Button taps go back to the view model, except the back icon, which asks the host
 * activity to go back, or opens the drawer on the main screen. The remove-car stream opens a
 * confirmation dialog whose positive button calls back into the view model. A boolean read from
 * the arguments, together with the view model's values, decides whether the later button shows and
 * which toast appears.
 */
package com.ralvadex.dm.lib.features.main.ownership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.features.main.MainScreenActivity
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivity
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.bind
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2

abstract class OwnershipCardFragment : BaseFragment2() {

    /**
     * View references stay null until onViewCreated finds them, and every handler writes through
     * ?., so a value that arrives with no view present changes nothing.
     */
    private var notOwnerButton: Button? = null
    private var proveItButton: Button? = null
    private var descriptionView: TextView? = null
    private var titleView: TextView? = null
    private var infoIcon: ImageView? = null
    private var backIcon: ImageView? = null
    private var laterButton: Button? = null

    /** The view model the subclass supplies; every visible state comes from its streams. */
    abstract fun getViewModel(): OwnershipViewModel

    /**
     * A plain property named viewModel would compile to a getViewModel() getter that clashes with
     * the abstract method's JVM signature, so this private alias is renamed and only forwards to
     * it.
     */
    @get:JvmName("ownershipViewModel")
    private val viewModel: OwnershipViewModel
        get() = getViewModel()

    /** The name this screen reports when it comes to the front of the main screen. */
    abstract fun getTitle(): String

    override fun getScreenName(): String = getTitle()

    // Flag passed in the fragment arguments
    private var isOwner: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_ownership_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset first so a recreated view never keeps an earlier value; with no arguments bundle
        // or no key, the flag stays false.
        isOwner = false
        if (arguments != null) {
            isOwner = arguments?.getBoolean(ServiceLocator.vehicleSyncHolder.fromMainScreenKey, false) ?: false
        }

        laterButton = view.findViewById<Button>(ViewIds.later_button)
        backIcon = view.findViewById<ImageView>(ViewIds.back_icon)
        infoIcon = view.findViewById<ImageView>(ViewIds.info_icon)
        val icon = view.findViewById<ImageView>(ViewIds.ownership_icon)
        titleView = view.findViewById<TextView>(ViewIds.title_text)
        descriptionView = view.findViewById<TextView>(ViewIds.description_text)
        proveItButton = view.findViewById<Button>(ViewIds.prove_it_button)
        notOwnerButton = view.findViewById<Button>(ViewIds.not_owner_button)

        // The flag is set before binding, so handleIsLaterAvailable and setIsOwner see it from the
        // first value they handle; each binding is handed to the base fragment as a disposable.
        addDisposables(
                bind(viewModel.isLaterAvailableStream, this::handleIsLaterAvailable)
                ,bind(viewModel.descriptionStream, this::handleDescription)
                ,bind(viewModel.titleStream, this::handleTitle)
                ,bind(viewModel.isProveItAvailableStream, this::handleIsProveItAvailable)
                ,bind(viewModel.isNotOwnerAvailableStream, this::handleIsNotOwnerAvailable)
                ,bind(viewModel.removeCarEvents, this::showRemoveCarDialog)
                ,bind(viewModel.isOwnerStream, this::setIsOwner)
        )

        infoIcon?.setOnClickListener(this::onInfoClicked)
        laterButton?.setOnClickListener(this::onLaterClicked)
        proveItButton?.setOnClickListener(this::onProveItClicked)
        notOwnerButton?.setOnClickListener(this::onNotOwnerClicked)
        backIcon?.setOnClickListener(this::onBackClicked)
    }

    override val headerTitleRes: Int?
        get() = StringRes.ownership_header_title

    /**
     * Used only when the host is MainScreenActivity; with any other host the safe cast makes it do
     * nothing.
     */
    private fun navigateToMainScreen(view: View) {
        val activity = baseActivity as? MainScreenActivity
        activity?.openDrawer()
    }

    private fun onInfoClicked(view: View) {
        viewModel.openOwnershipInfo()
    }

    private fun onLaterClicked(view: View) {
        viewModel.dismiss()
    }

    private fun onProveItClicked(view: View) {
        viewModel.startProveIt()
    }

    private fun onNotOwnerClicked(view: View) {
        viewModel.requestRemoveCar()
    }

    private fun onBackClicked(view: View?) {
        baseActivity?.onBackPressed()
    }

    /**
     * Reached only from the dialog's positive button, so the removal runs only after the user
     * confirms.
     */
    private fun onRemoveCarConfirmed() {
        viewModel.removeCarFromAccount()
    }

    protected open fun handleDescription(description: String?) {
        descriptionView?.text = description
    }

    /**
     * In ProofOfOwnershipNotificationActivity the later button replaces back only when both the
     * flag and the value are true (true and true gives later; any false gives back). In
     * MainScreenActivity back becomes a menu icon that opens the drawer, and anywhere else it
     * stays a back arrow.
     */
    protected open fun handleIsLaterAvailable(isLaterAvailable: Boolean) {
        if (baseActivity is ProofOfOwnershipNotificationActivity) {
            if (isOwner && isLaterAvailable) {
                backIcon?.visibility = View.GONE
                laterButton?.visibility = View.VISIBLE

            } else {
                backIcon?.visibility = View.VISIBLE
                laterButton?.visibility = View.GONE
            }
        } else {
            backIcon?.visibility = View.VISIBLE
            laterButton?.visibility = View.GONE
            // On the main screen the icon opens the drawer instead of going back
            if (baseActivity is MainScreenActivity) {
                backIcon?.setImageResource(DrawableRes.ic_menu)
                // Replaces the icon's current listener, so a tap opens the drawer instead of going
                // back.
                backIcon?.setOnClickListener(this::navigateToMainScreen)
            } else {
                backIcon?.setImageResource(DrawableRes.ic_back)
            }
        }
    }

    protected open fun handleIsNotOwnerAvailable(isNotOwnerAvailable: Boolean) {
        notOwnerButton?.visibility = if (isNotOwnerAvailable) View.VISIBLE else View.GONE
    }

    protected open fun handleIsProveItAvailable(isProveItAvailable: Boolean) {
        proveItButton?.visibility = if (isProveItAvailable) View.VISIBLE else View.GONE
    }

    protected open fun handleTitle(title: String?) {
        titleView?.text = title
    }

    /**
     * With value true, a true flag shows owner_confirmed_message and a false flag shows
     * owner_message. With value false, a false flag shows not_owner_message and a true flag shows
     * nothing. requireActivity expects the fragment to be attached when a value arrives.
     */
    protected open fun setIsOwner(value : Boolean){
        if(value){
            if(isOwner) {
                ToastHelper.show(requireActivity(), StringRes.owner_confirmed_message, this.javaClass)
            } else {
                ToastHelper.show(requireActivity(), StringRes.owner_message, this.javaClass)
            }
        } else {
            if(!isOwner) {
                ToastHelper.show(requireActivity(), StringRes.not_owner_message, this.javaClass)
            }
        }
    }

    /**
     * The emitted value is ignored and only signals that a dialog is wanted. Without a context
     * nothing is shown, and the cancel button gets no callback here.
     */
    protected open fun showRemoveCarDialog(any: Any?) {
        val context: Context? = context

        if (context != null) {
            val b = ButtonDialog.Builder(context)
            b.setIcon(context.getDrawable(DrawableRes.ic_remove_car))
            b.setBackgroundColor2(ContextCompat.getColor(context, ColorIds.dialog_background))
            b.setTitle(getString(StringRes.remove_car_dialog_title))
            b.setBodyText(getString(StringRes.remove_car_dialog_body))
            b.setPositiveTextRes(StringRes.remove_car_dialog_confirm)
            b.setPositiveCallback { _, _ -> this.onRemoveCarConfirmed() }
            b.setNegativeTextRes(StringRes.cancel)
            b.show()
        }
    }
}
