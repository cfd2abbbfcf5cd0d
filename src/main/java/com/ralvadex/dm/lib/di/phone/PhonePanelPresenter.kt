/*
 * Runs a phone-number login panel. It loads the national sales company for the stored country,
 * resolves that company's country to a dial code and flag, and validates each typed number. It
 * also tracks EULA and privacy-policy consent. Every piece of state sits in a BehaviorSubject and
 * is exposed read-only, so late subscribers get the latest value, and observeFormValid merges
 * validity with the consents. Expanding the panel clears both consents, and back first collapses
 * an expanded panel before leaving the screen. Submitting sends the number to phoneConsumer and
 * navigates to the returned screen, while country-picker results arrive through a router listener
 * registered in init and removed in clearDisposables.
 */
package com.ralvadex.dm.lib.di.phone

import android.os.Bundle

import com.melvitec.sdk.model.NationalSalesCompany
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.u.t.i0.reactive.PhoneNumbers
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.countries.data.CountryRepository
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.auth.logic.CompanyAuthFlow
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames

import com.google.i18n.phonenumbers.PhoneNumberUtil

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

class PhonePanelPresenter(
    baseActivity: BaseActivity,
    userSessionManager: UserSessionManager,
    private val router: Navigator,
    private val phoneConsumer: PhoneAvailabilityApi,
    private val skipAuthConsumer: PhoneCountryApi,
    private val analytics: Analytics,
    config: AppConfig,
    vanillaDictionariesRepository: CatalogRepository,
    localInfoStorage: AppPreferences2,
    private val countriesRepository: CountryRepository
) : BaseViewModel(baseActivity, userSessionManager) {

    /**
     * The same request code links navigateForResult in onSkipClicked to the listener registered in
     * init, so both must keep using this constant.
     */
    internal companion object {
        // Request code of the country selection screen
        private const val REQ_CODE_COUNTRY = 124
    }

    private val phoneUtil = PhoneNumberUtil.getInstance()

    private var company: NationalSalesCompany? = null

    /**
     * Dial code, typed number and flag have no default, so getCountryCodeOnce waits for the first
     * selected country and getNationalNumber returns null until then.
     */
    private val countryCodeSubject = BehaviorSubject.create<String>()
    private val phoneNumberSubject = BehaviorSubject.create<String>()
    private val countryFlagSubject = BehaviorSubject.create<Int>()

    /**
     * Each of the four inputs to observeFormValid starts at false, so combineLatest emits false at
     * once instead of waiting for every subject.
     */
    private val phoneValidSubject = BehaviorSubject.createDefault(false)
    private val privacyPolicyAvailableSubject = BehaviorSubject.createDefault(false)
    private val skipEnabledSubject = BehaviorSubject.createDefault(false)
    private val eulaCheckedSubject = BehaviorSubject.createDefault(false)
    private val privacyPolicyCheckedSubject = BehaviorSubject.createDefault(false)

    private val panelStateSubject: BehaviorSubject<PanelState> = BehaviorSubject.createDefault(PanelState.COLLAPSED)

    /**
     * Raw text as last typed, which is also exactly what submitPhone sends for the availability
     * check.
     */
    private var phone = ""

    fun observePhoneValid(): Observable<Boolean> {
        return phoneValidSubject.hide()
    }

    private fun handleError(error: Throwable) {
        // Nothing to do.
    }

    init {
        // Chain: the company is stored and its privacy-policy presence is published, then its
        // country code is looked up and selectCountry emits dial code and flag; a failure is only
        // logged, leaving the dial code empty.
        addDisposable(vanillaDictionariesRepository.getNationalSalesCompany(localInfoStorage.getSelectedCountry())
            .doOnSuccess { company -> onCompanyLoaded(this, company) }
            .flatMap { company -> fetchCountriesFor(this, company) }
            .subscribe({ this.selectCountry(it) }, { timber.log.Timber.e(it) }))

        router.addResultListener(REQ_CODE_COUNTRY) { result -> onCountryResult(result) }

        // Read once from the config at construction, so config changes later are not reflected.
        skipEnabledSubject.onNext(AppConfigLookup.canUserSkipAuth(config))
    }

    private fun onCompanyLoaded(presenter: PhonePanelPresenter, company: NationalSalesCompany) {
        presenter.company = company
        // The privacy checkbox becomes mandatory only when the company has a privacy policy.
        presenter.privacyPolicyAvailableSubject.onNext(company.actualPrivacyPolicy != null)
    }

    private fun fetchCountriesFor(presenter: PhonePanelPresenter, company: NationalSalesCompany): SingleSource<AuthCountry> {
        return presenter.countriesRepository.findCountryByCode(company.country.code)
    }

    private fun forwardResult(presenter: PhonePanelPresenter, screenStruct: ScreenStruct) {
        presenter.navigateTo(screenStruct)
    }

    fun onBackPressed2() {
        timber.log.Timber.d("onBackPressed() called; panelState=${panelStateSubject.value}")
        // Two-step back: an expanded panel collapses first, and only a collapsed panel leaves the
        // screen.
        if (panelStateSubject.value == PanelState.EXPANDED) {
            collapsePanel()
        } else {
            router.goBack()
        }
    }

    /** Back as the fragment's back callback reports it. */
    fun handleBackPressed() = onBackPressed2()

    /** The submit button of the expanded panel, enabled once the form is valid. */
    fun submitForm() = submitPhone()

    fun collapsePanel() {
        setPanelState(PanelState.COLLAPSED)
    }

    /**
     * Same effect as collapsePanel, since collapsing never resets consents.
     */
    fun collapsePanelAfterAction() {
        setPanelState(PanelState.COLLAPSED)
    }

    /**
     * Expanding goes through setPanelState, which clears both consents, so the user re-checks them
     * on every expand.
     */
    fun expandPanel() {
        setPanelState(PanelState.EXPANDED)
    }

    fun openEula() {
        // Does nothing while the company is still loading or has no EULA link.
        company?.actualEula?.link?.let {
            router.navigateTo(ServiceLocator.Documents.eula(it))
        }
    }

    fun openPrivacyPolicy() {
        company?.actualPrivacyPolicy?.link?.let {
            router.navigateTo(ServiceLocator.Documents.privacyPolicy(it))
        }
    }

    fun setEulaChecked(checked: Boolean) {
        eulaCheckedSubject.onNext(checked)
    }

    /**
     * The number is stored for submitPhone and getNationalNumber before validation publishes it.
     */
    fun onPhoneChanged(value: String) {
        phone = value
        validatePhone(value)
    }

    fun setPrivacyPolicyChecked(checked: Boolean) {
        privacyPolicyCheckedSubject.onNext(checked)
    }

    fun skipAuth() {
        analytics.trackEvent(StringRes.y_send_login_country_skip)
        // Navigates to whatever screen fetchSelectedCountry yields, observed on the main thread.
        addDisposable(skipAuthConsumer.fetchSelectedCountry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(router::navigateTo, { timber.log.Timber.e(it) }))
    }

    fun submitPhone() {
        // Collapses by writing the subject directly; this matches setPanelState, which only resets
        // consents on expand.
        getPanelStateSubject().onNext(PanelState.COLLAPSED)
        val observer = object : ProgressSingleObserver<ScreenStruct>(
            baseActivity,
            sessionManager
        ) {
            override fun onError(e: Throwable) {
                super.onError(e)
                forwardError(this@PhonePanelPresenter, e)
            }

            // The super calls run the base observer's handling before the result or error is
            // forwarded.
            override fun onSuccess(screenStruct: ScreenStruct) {
                super.onSuccess(screenStruct)
                forwardResult(this@PhonePanelPresenter, screenStruct)
            }
        }

        // The number goes out exactly as typed, dial code included if present; results return on
        // the main thread so navigation runs there.
        val disposable = phoneConsumer
            .checkPhoneAvailability(phone)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        addDisposable(disposable)
    }

    override fun clearDisposables() {
        super.clearDisposables()

        // Pairs with the registration in init so the country listener does not outlive this
        // presenter's subscriptions.
        router.removeResultListener(REQ_CODE_COUNTRY)
    }

    private fun navigateTo(screenStruct: ScreenStruct) {
        router.navigateTo(screenStruct)
    }

    private fun forwardError(presenter: PhonePanelPresenter, error: Throwable) {
        presenter.handleError(error)
    }

    fun getPhone(): String {
        return phone
    }

    fun onSkipClicked() {
        // Opens the country picker for a result; the analytics event is sent only for the company
        // auth flow.
        if (phoneConsumer is CompanyAuthFlow) {
            analytics.trackEvent(StringRes.b2b_login_help)
        }
        router.navigateForResult(ServiceLocator.Auth.countrySelection(), REQ_CODE_COUNTRY)
    }

    fun onClosed() {
        analytics.trackEvent(StringRes.b2b_login_cancel)
        router.goBack()
    }

    fun observeCountryCode(): Observable<String> {
        return countryCodeSubject.hide()
    }

    fun getCountryCodeOnce(): Single<String> {
        return observeCountryCode().firstOrError()
    }

    fun observeCountryFlag(): Observable<Int> {
        return countryFlagSubject.hide()
    }

    fun observeEulaChecked(): Observable<Boolean> {
        return eulaCheckedSubject.hide()
    }

    // Phone number without the selected dial code
    fun getNationalNumber(): String? {
        // Example: dial code "+49" and phone "+49 1701234567" give "1701234567"; if the dial code
        // is absent, substringAfter returns the whole trimmed phone.
        return countryCodeSubject.value?.let { phone.substringAfter(it).trim() }
    }

    fun observePanelState(): Observable<PanelState> {
        return panelStateSubject.hide()
    }

    fun observePhoneNumber(): Observable<String> {
        return phoneNumberSubject.hide()
    }

    fun observePrivacyPolicyChecked(): Observable<Boolean> {
        return privacyPolicyCheckedSubject.hide()
    }

    fun observeFormValid(): Observable<Boolean> {
        // Re-evaluates whenever any of the four subjects changes; the phone subject here is the
        // validity flag, not the number.
        return Observable.combineLatest(
            phoneValidSubject,
            eulaCheckedSubject,
            privacyPolicyCheckedSubject,
            privacyPolicyAvailableSubject,
            Function4 { phoneValid: Boolean, eulaChecked: Boolean, privacyPolicyChecked: Boolean, privacyPolicyAvailable: Boolean ->
                isFormValid(phoneValid, eulaChecked, privacyPolicyChecked, privacyPolicyAvailable)
            })
    }

    fun observePrivacyPolicyAvailable(): Observable<Boolean> {
        return privacyPolicyAvailableSubject.hide()
    }

    fun observeSkipEnabled(): Observable<Boolean> {
        return skipEnabledSubject.hide()
    }

    private fun validatePhone(number: String) {
        // The device locale's country is passed as the region, independent of the dial code
        // selected in the panel.
        val validPhone = PhoneNumbers.isValidNumber(
            phoneUtil,
            number,
            Locale.getDefault().country
        )

        // The number is emitted before its validity, so a subscriber to both sees the new number
        // with the old validity briefly.
        phoneNumberSubject.onNext(number)
        phoneValidSubject.onNext(validPhone)
    }

    private fun isFormValid(
        phoneValid: Boolean,
        eulaChecked: Boolean,
        privacyPolicyChecked: Boolean,
        privacyPolicyAvailable: Boolean
    ): Boolean {
        // Example: valid phone, EULA checked, privacy unchecked gives true when no policy exists
        // but false when one is available.
        return phoneValid && eulaChecked
                && (
                if (privacyPolicyAvailable) {
                    privacyPolicyChecked
                } else {
                    true
                }
                )
    }

    private fun setPanelState(state: PanelState) {
        // Consents are cleared before the new state is emitted, so an expanded panel never shows
        // stale checks.
        if (state == PanelState.EXPANDED) {
            eulaCheckedSubject.onNext(false)
            privacyPolicyCheckedSubject.onNext(false)
        }

        panelStateSubject.onNext(state)
    }

    private fun getPanelStateSubject(): BehaviorSubject<PanelState> {
        return panelStateSubject
    }

    private fun selectCountry(country: AuthCountry) {
        // Used by both the initial load and picker results; the latest call overwrites dial code
        // and flag.
        countryCodeSubject.onNext(country.dialCode)
        countryFlagSubject.onNext(AuthCountryNames.getFlagResId(country))
    }

    private fun onCountryResult(result: Any?) {
        // Anything other than a Bundle holding an AuthCountry under "selected_country", such as a
        // cancelled picker, is ignored.
        if (result is Bundle) {
            val serializable = result.getSerializable("selected_country")
            if (serializable is AuthCountry) {

                if (phoneConsumer is CompanyAuthFlow) {
                    analytics.trackEvent(StringRes.b2b_login_sel_country)
                }

                selectCountry(serializable)
            }
        }
    }
}
