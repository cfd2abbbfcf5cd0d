/*
 * Loads the brand list for the user's national sales company and publishes both the list and a
 * load state for the screen. parseArgs starts the fetch. viewState becomes LOADING on subscribe,
 * then ERROR on failure, or BLANK or READY on success, after which brands is replaced. Subclasses
 * decide what choosing a brand does and may override argument parsing, fetching and how results
 * are applied.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand.list

import android.os.Bundle

import com.melvitec.sdk.model.Brand
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository

/**
 * Выбор бренда
 *
 * @param dictionariesRepository Репозитарий брендов
 * @param nscIdProvider Поставщик идентификатора национальной компании продаж
 */
internal abstract class BrandListViewModel(private val dictionariesRepository: CatalogRepository, private val nscIdProvider: TokenProvider, baseActivity: BaseActivity, accessManager: UserSessionManager) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Typed as Any so the shared multi-type adapter can take it; it is filled only in
     * onBrandsLoaded.
     */
    val brands: ObservableList<Any> =
        ObservableList()

    abstract fun onBrandSelected(brand: Brand)

    open fun parseArgs(args: Bundle) {
        // Every call starts a new fetch, and none is cancelled here before another begins.
        addDisposable(fetchBrands()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            // Показать загрузку брендов
            .doOnSubscribe { viewState.onNext(LoadState.LOADING) }
            // Показать ошибку в загрузке брендов
            .doOnError { viewState.onNext(LoadState.ERROR) }
            .subscribeWith(object :
                ErrorForwardingSingleObserver<List<Brand>>(baseActivity,  accessManager) {

                // super.onSuccess runs first; because of the observeOn above, the results are
                // applied on the main thread.
                override fun onSuccess(brands: List<Brand>) {
                    super.onSuccess(brands)
                    onBrandsLoaded(brands)
                }
            }))
    }

    protected open fun onBrandsLoaded(brands: List<Brand>) {
        // For example, an empty list gives BLANK and three brands give READY; the state is sent
        // before the list is replaced.
        if (brands.isEmpty()) {
            viewState.onNext(LoadState.BLANK)
        } else {
            viewState.onNext(LoadState.READY)
        }

        this.brands.replace(brands)
    }

    /**
     * The company id is read once, when parseArgs calls this to build the chain.
     */
    protected open fun fetchBrands(): io.reactivex.Single<List<Brand>> = dictionariesRepository.getBrandsByCountry(nscIdProvider.nationalSalesCompanyId)
}
