/*
 * A base view model for a request result screen. Subclasses supply one Observable for each screen
 * section (header, vehicle, statuses, values, employee, dealer, content and details) and the
 * content hooks. The header stream drives the new-request and existing-request flags. initialize
 * calls onCreateContent only on its first call. handleBack leaves through the router before
 * calling the onBack hook.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import io.reactivex.Observable

abstract class RequestResultPresenter(
    baseActivity: BaseActivity, accessManager: UserSessionManager, protected val router: Navigator
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Stays true after the first initialize, so later calls, even with a different Bundle, do not
     * create the content again.
     */
    private var initialized = false

    abstract fun getHeaderLayoutId(): Int

    open fun onAttachmentClicked(attachment: Attachment) {}

    abstract fun observeStates(): Observable<VehicleData>

    /**
     * The getter calls observeHeader on every access, so each reader gets whatever Observable
     * observeHeader returns at that moment. Subclasses can override header to share a single
     * stream.
     */
    open val header: Observable<RequestResultHeaderData>
        get() = observeHeader()

    abstract fun observeHeader(): Observable<RequestResultHeaderData>

    /**
     * The vehicle section, as the subclasses give it in observeStates.
     */
    fun observeVehicle(): Observable<VehicleData> = observeStates()

    abstract fun observeRequestStatuses(): Observable<List<RequestStatus>>

    abstract fun observeValues(): Observable<RequestShowMenuEvent>

    abstract fun observeEmployees(): Observable<Optional<EmployeeSearchItem>>

    abstract fun observeDealerSections(): Observable<DealerSection>

    abstract fun observeContent(): Observable<ResultContent>

    abstract fun observeDetails(): Observable<DetailsSection>

    abstract fun onRetry()

    protected open fun onBack() {}

    abstract fun onCreateContent(savedInstanceState: Bundle?)

    abstract fun showLoading2()

    abstract fun refreshContent()

    abstract fun setupListeners()

    /**
     * Both flags map the same header stream and subscribe to it separately. For an ExistedRequest
     * header, this gives false and observeIsExistingRequest gives true.
     */
    open fun observeIsNewRequest(): Observable<Boolean> =
        header.map { it.requestState is RequestHeaderState.NewRequest }

    open fun observeIsExistingRequest(): Observable<Boolean> =
        header.map { it.requestState !is RequestHeaderState.NewRequest }

    override fun initialize(savedInstanceState: Bundle?) {
        if (!initialized) {
            initialized = true
            onCreateContent(savedInstanceState)
        }
    }

    /**
     * The back press is always reported as handled, because this returns true after the router
     * exits and onBack runs.
     */
    fun handleBack(): Boolean {
        router.exit()
        onBack()
        return true
    }
}
