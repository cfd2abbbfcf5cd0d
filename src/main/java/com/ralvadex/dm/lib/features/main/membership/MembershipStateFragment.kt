/*
 * Shows a membership status screen. When the view is created, it registers the subclass's view
 * model, looks up the header icon, the state image, the texts and the two buttons, and subscribes
 * to the view model's stream of MembershipDetail values. Each value redraws the image, the texts
 * and the secondary button through initUI. The hosting activity decides, once, which header
 * controls are visible. Button clicks go back to the view model: the primary button to
 * openMembershipPurchase, and the secondary one, through the overridable onOpenVehicle, to
 * openSelectedVehicle.
 */
package com.ralvadex.dm.lib.features.main.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2
import com.ralvadex.dm.lib.rx.ObservableBinder
import io.reactivex.functions.Consumer
import com.ralvadex.dm.lib.membership.status.detail.MembershipDetail
import com.ralvadex.dm.lib.features.main.MainScreenActivity
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity
import com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity

abstract class MembershipStateFragment : BaseFragment2() {

    private var iconView: ImageView? = null
    private var primaryButton: Button? = null
    private var stateImage: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var secondaryButton: Button? = null

    /** The view model the subclass supplies; every shown state comes from it. */
    abstract fun getViewModel(): MembershipStateViewModel

    /**
     * The default JVM getter name would be getViewModel and clash with the abstract method above,
     * so it is renamed. Each read calls that method again instead of caching the result.
     */
    @get:JvmName("membershipViewModel")
    private val viewModel: MembershipStateViewModel
        get() = getViewModel()

    /** The name this screen reports when it comes to the front of the main screen. */
    abstract fun getTitle(): String

    override fun getScreenName(): String = getTitle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_membership_state, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.let {
            registerPresenter(it)
        }

        // The view fields stay null until these lookups run, so every later use goes through a
        // safe call.
        iconView = view.findViewById(ViewIds.membership_state_icon)
        primaryButton = view.findViewById(ViewIds.membership_state_primary_button)

        stateImage = view.findViewById(ViewIds.membership_state_image)
        titleView = view.findViewById(ViewIds.membership_state_title)
        messageView = view.findViewById(ViewIds.membership_state_message)
        secondaryButton = view.findViewById(ViewIds.membership_state_secondary_button)
        secondaryButton?.setOnClickListener { onSecondaryClick(it) }

        primaryButton?.setOnClickListener { onPrimaryClick(it) }
        // This must run after the lookups, because it sets the icon and primary button visibility.
        // The data stream never touches those two views.
        updateForActivity()

        // The binding is handed to addDisposables, and each emitted MembershipDetail calls initUI.
        // Unless a subclass overrides observeViewData, the stream replays the latest vehicle on
        // subscribe, so the screen fills straight away.
        addDisposables(ObservableBinder.bind(viewModel.observeViewData(), MembershipStateObserver()))
    }

    private fun onSecondaryClick(view: View?) {
        onOpenVehicle()
    }

    private fun onPrimaryClick(view: View) {
        viewModel.openMembershipPurchase()
    }

    /**
     * This is wired only after updateForActivity has matched the host as MainScreenActivity, so
     * the cast holds there.
     */
    private fun onLogoClick(activity: BaseActivity, view: View) {
        (activity as MainScreenActivity).openDrawer()
    }

    /**
     * Fields are used by their names as they stand: count is the image resource, label the title
     * and value the message. When enabled is false, the secondary button is GONE and takes no
     * space in the layout.
     */
    protected open fun initUI(data: MembershipDetail) {
        stateImage?.setImageResource(data.count)
        titleView?.text = data.label
        messageView?.text = data.value
        secondaryButton?.visibility = if (data.enabled) View.VISIBLE else View.GONE
    }

    protected open fun onOpenVehicle() {
        viewModel.openSelectedVehicle()
    }

    protected open fun updateForActivity() {
       // With no base activity attached, nothing changes and the layout's own visibility stays.
       baseActivity?.let {
           when (it) {
               is MembershipStateNotificationActivity -> {
                   iconView?.visibility = View.GONE
                   primaryButton?.visibility = View.VISIBLE
               }
               else -> {
                   iconView?.visibility = View.VISIBLE
                   primaryButton?.visibility = View.GONE
                   when (it) {
                       is MainScreenActivity -> {
                           iconView?.setImageResource(DrawableRes.ic_logo_main_screen)
                           iconView?.setOnClickListener { view -> onLogoClick(it, view) }
                       }
                       is CarSettingsActivity -> iconView?.setImageResource(DrawableRes.ic_logo_car_settings)
                       else -> iconView?.visibility = View.GONE
                   }
               }
           }
       }
    }

    /**
     * This is an inner class so it can reach the fragment's initUI, which it calls once per
     * emitted detail.
     */
    private inner class MembershipStateObserver : Consumer<MembershipDetail> {
        override fun accept(data: MembershipDetail) {
            initUI(data)
        }
    }
}
