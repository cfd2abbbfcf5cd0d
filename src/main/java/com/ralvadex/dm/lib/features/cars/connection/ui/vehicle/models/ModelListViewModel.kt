/*
 * Loads the models of one named catalog dictionary for the current national sales company and
 * exposes them as an observable list plus a load state. Subclasses name the dictionary and decide
 * what selecting a model does. A load publishes LOADING when subscribed and ERROR if the fetch
 * fails. On success it replaces the list and publishes BLANK or READY.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.models

import android.os.Bundle
import com.melvitec.sdk.model.Model
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.singleWithDefaultsAlt
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import io.reactivex.disposables.Disposable
import io.reactivex.Single

abstract class ModelListViewModel(
    private val dictionariesRepository: CatalogRepository,
    private val nscIdProvider: TokenProvider,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {
    val models = ObservableList<Any>()

    abstract val dictionaryName: String

    open fun loadModels(bundle: Bundle) {
        // LOADING and ERROR are published on the upstream side, before observeOn, so only the
        // success callback moves to the main thread.
        val single = fetchModels()
            .doOnSubscribe { onLoadStarted(this, it) }
            .doOnError { onLoadFailed(this, it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = singleWithDefaultsAlt<List<Model>>(onSuccess = { onModelsLoaded(it) })
        single.subscribeWith(observer)
        // Registered after subscribing, so the running load is disposed together with the view
        // model.
        observer.attachThis()
    }

    abstract fun selectModel(model: Model)

    protected open fun fetchModels(): Single<List<Model>> =
        dictionariesRepository.getModels(
            dictionaryName,
            nscIdProvider.nationalSalesCompanyId
        )

    protected open fun onModelsLoaded(models: List<Model>) {
        this.models.setAll(models)
        // Zero models give BLANK and three give READY; the list is replaced even when the result
        // is empty.
        viewState.publish(if (models.isEmpty()) LoadState.BLANK else LoadState.READY)
    }


    /**
     * Ties the observer to this view model, so it is disposed with it.
     */
    private fun Disposable.attachThis() = addDisposable(this)

    companion object {
        private fun onLoadStarted(viewModel: ModelListViewModel, disposable: Disposable) {
            viewModel.viewState.publish(LoadState.LOADING)
        }

        private fun onLoadFailed(viewModel: ModelListViewModel, error: Throwable) {
            viewModel.viewState.publish(LoadState.ERROR)
        }
    }
}
