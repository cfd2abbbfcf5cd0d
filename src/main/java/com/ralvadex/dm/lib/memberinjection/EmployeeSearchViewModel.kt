package com.ralvadex.dm.lib.memberinjection

import android.os.Bundle
import com.melvitec.sdk.model.EmployeeSearchItem
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import io.reactivex.Single

/**
 * Subclasses supply the data source and selection handling; this class owns the load state and the
 * shared results list.
 */
abstract class EmployeeSearchViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {
    /**
     * List of loaded [EmployeeSearchItem]s shown to the user
     */
    val results = ObservableList<Any>()

    /**
     * Called to indicate that setup is complete and the view model can initialize
     */
    override fun initialize(bundle: Bundle?) {
        loadItems(bundle)
    }

    /**
     * Called when the selection changes
     *
     * @param item [EmployeeSearchItem] That was selected
     */
    abstract fun onItemSelected(item: EmployeeSearchItem)

    /**
     * Called when the user confirms their selection
     */
    abstract fun onConfirm()

    /**
     * Called when data should be fetched from the appropriate repository
     */
    protected abstract fun fetchItems(): Single<List<EmployeeSearchItem>>

    /**
     * Called when items are retrieved from the repository
     */
    protected open fun onItemsLoaded(vehicles: List<EmployeeSearchItem>) {
        // State is set before the list is replaced, so an empty result shows EMPTY instead of an
        // empty READY list.
        viewState.setValue(
            when (vehicles.isEmpty()) {
                true -> LoadState.EMPTY
                false -> LoadState.READY
            }
        )

        results.setAll(vehicles)
    }

    protected open fun loadItems(bundle: Bundle?) {
        // Errors are forwarded to the activity and session manager by the base observer; only
        // success is handled here.
        val observer = object : ErrorForwardingSingleObserver<List<EmployeeSearchItem>>(baseActivity, accessManager) {
            override fun onSuccess(t: List<EmployeeSearchItem>) {
                super.onSuccess(t)
                onItemsLoaded(t)
            }
        }
        // LOADING is set on subscription, before the fetch runs; results are observed on the main
        // thread because they update the UI list.
        fetchItems()
            .doOnSubscribe {
                viewState.setValue(LoadState.LOADING)
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Registering the observer lets the view model dispose a pending fetch when it is cleared.
        addDisposable(observer)
    }
}
