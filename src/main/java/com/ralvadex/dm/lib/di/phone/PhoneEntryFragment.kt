/*
 * Runs a phone-number entry screen with a sliding-up panel holding agreement switches and a submit
 * button, acting as the view for a PhonePanelPresenter. The presenter must be assigned to
 * viewModel before the view is created. onViewCreated looks up the views, subscribes to the
 * presenter's streams on the main thread to push state into them, and wires clicks, switch changes
 * and text edits back to presenter calls. The nullable view fields are shared by every setter,
 * which does nothing until onViewCreated has filled them.
 */
package com.ralvadex.dm.lib.di.phone

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback

import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.KeyboardUtils
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher
import com.ralvadex.dm.lib.features.auth.ui.widgets.PhoneNumberWithFixedCountryEditText
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder
import com.ralvadex.dm.lib.u.t.i0.reactive.PhoneNumbers
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

open class PhoneEntryFragment : BaseFragment() {
    /**
     * lateinit with no assignment here, so it must be set before onViewCreated runs or before a
     * back press; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PhonePanelPresenter

    // UI components
    private var continueButton: Button? = null
    /**
     * These references stay null until onViewCreated looks them up, and every use goes through a
     * safe call, so setters called earlier are silently ignored.
     */
    private var secondaryButton: Button? = null
    private var containerLayout: LinearLayout? = null
    private var phoneInput: PhoneNumberWithFixedCountryEditText? = null
    private var flagImage: ImageView? = null
    private var slidingPanel: SlidingUpPanelLayout? = null
    private var phoneLabel: TextView? = null
    private var submitButton: Button? = null
    private var firstSwitch: androidx.appcompat.widget.SwitchCompat? = null
    private var secondSwitch: androidx.appcompat.widget.SwitchCompat? = null
    /**
     * Shows the keyboard and places the cursor at the very end of the phone number entry field
     */
    private fun placeCursorAtEnd() {
        // The keyboard is requested before the selection is moved; both steps skip when phoneInput
        // is null.
        phoneInput?.let {
            KeyboardUtils.showKeyboard(it)
        }
        phoneInput?.let { editText ->
            val length = editText.text?.length ?: 0
            editText.setSelection(length)
        }
    }

    /**
     * Enabled from construction, so while it is registered every back press goes to the presenter
     * instead of the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPressed()
        }
    }

    override fun getMenuResId(): Int? {
        // A missing arguments bundle or a missing key both give false, which selects the default
        // menu title.
        val hideMenu = arguments?.getBoolean(ServiceLocator.Companion.param_hide_menu)?:false
        return if (hideMenu) StringRes.menu_hidden_title else StringRes.menu_default_title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with the fragment as lifecycle owner makes the dispatcher use the callback
        // only while the fragment is started and drop it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_phone_entry, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Focus the phone number field
        phoneInput?.requestFocus()

        // Show the keyboard and place the cursor at the very end of the phone edittext after a short delay
        phoneInput?.postDelayed({ placeCursorAtEnd() }, 200)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setTitle(StringRes.phone_entry_title)
        // Registered before the subscriptions below, which read the same presenter.
        registerPresenter(viewModel)
        // Initialize UI components
        continueButton = view.findViewById(ViewIds.continue_button)
        phoneInput = view.findViewById(ViewIds.phone_input)
        containerLayout = view.findViewById(ViewIds.container_layout)
        flagImage = view.findViewById(ViewIds.flag_image)
        slidingPanel = view.findViewById(ViewIds.sliding_panel)
        phoneLabel = view.findViewById(ViewIds.phone_label)
        secondaryButton = view.findViewById(ViewIds.secondary_button)
        submitButton = view.findViewById(ViewIds.submit_button)
        firstSwitch = view.findViewById(ViewIds.first_switch)
        secondSwitch = view.findViewById(ViewIds.second_switch)
        // These three lookups are not null-checked: ivFlags and flagsBackBtn are dereferenced
        // directly below, so the layout must contain them.
        val ivFlags = view.findViewById<ImageView>(ViewIds.flags_icon)
        val flagsBackBtn = view.findViewById<View>(ViewIds.flags_back_button)
        val slidingPanelToolbar = view.findViewById<View>(ViewIds.sliding_panel_toolbar)

        // Returning true claims every touch on the toolbar, so those events are not handled
        // further up the view tree.
        slidingPanelToolbar?.setOnTouchListener { v, event -> consumeTouch(v, event) }

        // Setup clickable links
        LinkTextBuilder(context).apply {
            setTextRes(StringRes.eula_agreement_text)
            setColorRes(ColorIds.link_color)
            addLinkFromResource(StringRes.eula_link_text, ::onEulaLinkClick)
            applyTo(view.findViewById(ViewIds.eula_text))
        }

        LinkTextBuilder(context).apply {
            setTextRes(StringRes.privacy_policy_agreement_text)
            setColorRes(ColorIds.link_color)
            // The privacy policy link is routed to onCodeSubmitted, which opens the privacy policy
            // through the presenter.
            addLinkFromResource(StringRes.privacy_policy_link_text, ::onCodeSubmitted)
            applyTo(view.findViewById(ViewIds.privacy_policy_text))
        }

        view.findViewById<View>(ViewIds.resend_button).setOnClickListener(::onResendClick)

        // Bind presenter observables
        addDisposables(
            viewModel.observePhoneValid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setContinueEnabled, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observePrivacyPolicyAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setContainerVisible, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observeSkipEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSecondaryVisible, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observeCountryCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCountryCode, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observeCountryFlag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFlagImage, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observePhoneNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setPhone, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observeFormValid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSubmitEnabled, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observeEulaChecked()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFirstSwitch, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observePrivacyPolicyChecked()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSecondSwitch, Consumer<Throwable> { timber.log.Timber.e(it) }),

            viewModel.observePanelState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setPanelState, Consumer<Throwable> { timber.log.Timber.e(it) })
        )

        // The panel accepts drag gestures, except those starting on the toolbar, which
        // consumeTouch swallows.
        slidingPanel?.setTouchEnabled(true)

        // Set click listeners
        continueButton?.setOnClickListener(::onContinueClick)
        submitButton?.setOnClickListener(::onSubmitClick)
        secondaryButton?.setOnClickListener(::onSkipClick)
        firstSwitch?.setOnCheckedChangeListener(::onFirstSwitchChanged)
        secondSwitch?.setOnCheckedChangeListener(::onSecondSwitchChanged)

        // Show/hide the flags button based on the back stack
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            ivFlags.visibility = View.VISIBLE
            ivFlags.setOnClickListener(::onFlagClick)
        } else {
            ivFlags.visibility = View.INVISIBLE
        }
        flagsBackBtn.setOnClickListener(::onBackClick)
        phoneLabel?.setOnClickListener(::onLoginClick)

        // Set up phone input listener
        phoneInput?.setTextWatcher(object : SimpleTextWatcher() {
            // count is how many characters are about to be replaced. The country code arrives
            // through observeOn, so applyPrefix runs after this callback returns. Each call adds a
            // new disposable.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                addDisposables(
                    viewModel.getCountryCodeOnce()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { code: String -> applyPrefix(count, s, this@PhoneEntryFragment, code) }
                )
            }

            override fun afterTextChanged(s: Editable) {
                // Every text change reaches the presenter, including those caused by setPhoneValue
                // and by applyPrefix's setText.
                viewModel.onPhoneChanged(s.toString())
            }
        })

        // Initialize phone value
        setPhoneValue(viewModel.getNationalNumber())
    }

    // Click handlers
    private fun onFlagClick(view: View) {
        viewModel.onClosed()
    }

    private fun onBackClick(view: View) {
        viewModel.collapsePanel()
    }

    private fun onLoginClick(view: View) {
        viewModel.collapsePanelAfterAction()
    }

    private fun onEulaLinkClick(link: String) {
        viewModel.openEula()
    }

    private fun onCodeSubmitted(link: String) {
        viewModel.openPrivacyPolicy()
    }

    private fun onResendClick(view: View) {
        viewModel.onSkipClicked()
    }

    private fun onContinueClick(view: View) {
        // The keyboard is hidden before the presenter is asked to submit the phone.
        DisplayUtils.hideKeyboard(requireContext(), phoneInput)
        viewModel.submitPhone()
    }

    private fun onSubmitClick(view: View) {
        viewModel.submitForm()
    }

    private fun onSkipClick(view: View) {
        viewModel.skipAuth()
    }

    private fun onFirstSwitchChanged(button: CompoundButton, checked: Boolean) {
        viewModel.setEulaChecked(checked)
    }

    private fun onSecondSwitchChanged(button: CompoundButton, checked: Boolean) {
        viewModel.setPrivacyPolicyChecked(checked)
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    // View state setters
    protected fun setSubmitEnabled(isEnabled: Boolean) {
        submitButton?.isEnabled = isEnabled
    }

    protected fun setPhone(phone: String) {
        // phoneLabel shows the presenter's number and is also the click target for onLoginClick.
        phoneLabel?.text = phone
    }

    protected fun setCountryCode(countryCode: String) {
        // Passes an empty string as the second argument on every country update.
        phoneInput?.setCountry(countryCode, "")
    }

    protected fun setFlagImage(imageResId: Int) {
        flagImage?.setImageResource(imageResId)
    }

    protected fun setFirstSwitch(checked: Boolean) {
        firstSwitch?.let {
            // Skips the set when the switch already matches; a real change still fires
            // onFirstSwitchChanged and so reports back to the presenter.
            if (it.isChecked != checked) it.isChecked = checked
        }
    }

    protected fun setSecondSwitch(checked: Boolean) {
        secondSwitch?.let {
            // Same guard as setFirstSwitch; a real change reaches setPrivacyPolicyChecked through
            // onSecondSwitchChanged.
            if (it.isChecked != checked) it.isChecked = checked
        }
    }

    protected fun setContinueEnabled(isEnabled: Boolean) {
        continueButton?.isEnabled = isEnabled
    }

    protected fun setSecondaryVisible(isVisible: Boolean) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        secondaryButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun setContainerVisible(isVisible: Boolean) {
        containerLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun setPhoneValue(value: String?) {
        // Null or empty values are ignored, so this method never clears a field that already has
        // text.
        if (value != null && value.isNotEmpty()) {
            phoneInput?.setText(value)
        }
    }

    protected fun setPanelState(state: PhonePanelState) {
        // Only COLLAPSED and EXPANDED are mapped; any other PhonePanelState leaves the panel
        // unchanged.
        when (state) {
            PhonePanelState.COLLAPSED -> slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            PhonePanelState.EXPANDED -> slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            else -> {} // No action needed
        }
    }

    companion object {
        /**
         * The fragment is passed explicitly because companion code has no implicit instance. The
         * text is rewritten only when more than one character was replaced and s does not already
         * start with the code. For example, with code "+1" and s "5551234", the field becomes "+1"
         * followed by stripNonDialChars("5551234"). If s starts with "+1", or count is 0 or 1,
         * nothing changes. The setText fires the watcher again and reports the new text to the
         * presenter.
         */
        private fun applyPrefix(count: Int, s: CharSequence, fragment: PhoneEntryFragment, code: String) {
            if (count > 1 && !s.toString().startsWith(code)) {
                fragment.phoneInput?.let { editText ->
                    val replaceWith = String.format("%s%s", code, PhoneNumbers.stripNonDialChars(s.toString()))
                    editText.setText(replaceWith)
                }
            }
        }
    }

}
