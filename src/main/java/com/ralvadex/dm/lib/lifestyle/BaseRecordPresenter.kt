/*
 * Defines what a record presenter offers its views: streams of dealer rows, progress, request
 * data, statuses and submit availability, the attachment list, and action and lifecycle calls that
 * subclasses implement. hasAttachments is the only member with a default body; it maps the list's
 * observable to whether the list is non-empty. The extension properties below re-expose the
 * getters as properties.
 */
package com.ralvadex.dm.lib.lifestyle

import android.os.Bundle
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import io.reactivex.Observable

public abstract class BaseRecordPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
): BaseViewModel(baseActivity, accessManager) {

    abstract fun getAttachments(): ObservableList<Attachment>

    /**
     * Emits each time the list's observable emits. Example: an empty list gives false, and one
     * attachment gives true.
     */
    open fun hasAttachments(): Observable<Boolean> =
        getAttachments().observable.map { it.isNotEmpty() }

    internal abstract fun getDealerEvents(): Observable<DealerRow>
    internal abstract fun getProgressEvents(): Observable<ProgressEvent>
    internal abstract fun getRequestData(): Observable<RequestViewData>
    internal abstract fun getRequestStatuses(): Observable<List<RequestStatus>>
    internal abstract fun getCanSubmit(): Observable<Boolean>
    internal abstract fun isSaving(): Boolean

    internal abstract fun removeAttachment(attachment: Attachment)
    internal abstract fun deleteRecord(): Boolean
    internal abstract fun onResume()
    internal abstract fun onPause()
    internal abstract fun submitRecord()
    internal abstract fun restoreState(bundle: Bundle?)
    internal abstract fun onDestroy()
}

/*
 * The streams and flags of a record presenter under the property names its views read.
 */
internal val BaseRecordPresenter.requestData: Observable<RequestViewData>
    get() = getRequestData()

internal val BaseRecordPresenter.dealerEvents: Observable<DealerRow>
    get() = getDealerEvents()

internal val BaseRecordPresenter.progressEvents: Observable<ProgressEvent>
    get() = getProgressEvents()

internal val BaseRecordPresenter.canSubmit: Observable<Boolean>
    get() = getCanSubmit()

internal val BaseRecordPresenter.requestStatuses: Observable<List<RequestStatus>>
    get() = getRequestStatuses()

/**
 * Kotlin lets a property and a function share a name, so this getter calls the member function
 * isSaving and does not recurse.
 */
internal val BaseRecordPresenter.isSaving: Boolean
    get() = isSaving()
