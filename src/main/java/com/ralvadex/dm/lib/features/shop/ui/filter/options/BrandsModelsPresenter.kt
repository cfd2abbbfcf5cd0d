/*
 * Backs the brand and model picker. loadBrandsModels turns either the brands passed in the
 * arguments or the repository's stock form into BrandSelectable rows, marked from the storage's
 * temp filter, and places them after a header row. The toggle methods replace rows with modified
 * copies. applySelection writes the chosen brand-to-model map back into the temp filter and closes
 * the screen.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import android.os.Bundle
import com.melvitec.sdk.model.StockSearchV1Brand
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.core.adapter.items.header.HeaderRow
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.shop.CachingShopRepository
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard
import io.reactivex.Single
import com.ralvadex.dm.lib.shop.factory.tempFilter
import com.ralvadex.dm.lib.shop.factory.type
import io.reactivex.disposables.Disposable
import com.ralvadex.dm.lib.core.collections.setItems

class BrandsModelsPresenter(baseActivity: BaseActivity,
                            accessManager: UserSessionManager,
                            private val shopRepository: CachingShopRepository,
                            private val shopFilterStorage: ShopFilterStorage,
                            private val nscIdProvider: TokenProvider,
                            private val wizard: ShopFilterWizard): BaseViewModel(baseActivity, accessManager) {

    /**
     * Holds a HeaderRow at index 0, followed by the BrandSelectable rows. Rows are data classes
     * that are replaced by copies on every change.
     */
    val items = ObservableList<Any>()
    /**
     * Every access builds a new stream that sums the selected models over all brand rows on each
     * list emission. For example, brands with 2 and 1 selected models give 3, and the header adds
     * 0.
     */
    val selectedCount
        get() =  items.observable.map { il -> il.map {
                if (it is BrandSelectable) it.models.count { it.selected }
                else 0
            }.sum()
        }
    /**
     * True while at least one model in any brand is selected.
     */
    val hasSelection
        get() = selectedCount.map { it > 0 }

    /**
     * The brand and model rows, for the screen's adapter.
     */
    @JvmName("itemsList")
    fun getItems(): ObservableList<Any> = items

    protected fun updateItems(brandsModels: List<BrandSelectable>) {
        items setItems mutableListOf<Any>().apply {
            add(HeaderRow())
            addAll(brandsModels)
        }
    }

    /**
     * Maps each brand id to its set of selected model ids and skips OFF brands. For example, brand
     * A with models 1 and 2 selected out of 3 gives A to {1, 2}.
     */
    fun applySelection() {
        val selectedIds = (0 until items.size)
                .filter { items[it] is BrandSelectable }
                .map { items[it] as BrandSelectable }
                .filter { it.getSelectionState() != SelectionState.OFF }
                .map { it.brand.id to it.models.filter { it.selected }.map { it.model.id }.toSet() }
                .toMap()

        // copy keeps the other filter fields and replaces only brandsModels, before the screen
        // closes.
        shopFilterStorage.tempFilter = shopFilterStorage.tempFilter.copy(brandsModels = selectedIds)
        wizard.close()
    }

    /**
     * Passes the subscription to the base view model's addDisposable.
     */
    private fun Disposable.untilDestroy() = addDisposable(this)

    fun loadBrandsModels(params: Bundle?) {
        // Brands passed in ARG_BRANDS_MODELS skip the repository. A null bundle leaves this null,
        // which leads to a fetch.
        val initial = params?.let { it.getSerializable("ARG_BRANDS_MODELS") as List<StockSearchV1Brand> }

        val observer = object : ErrorForwardingSingleObserver<List<BrandSelectable>>(baseActivity, accessManager) {
            override fun onSuccess(t: List<BrandSelectable>) {
                super.onSuccess(t)
                updateItems(t)
            }
        }
        // Wrapping the list in Optional lets a null initial list pass through, because RxJava's
        // Single.just rejects null.
        Single.just(Optional.ofNullable<List<StockSearchV1Brand>>(initial))
                .flatMap { brandsOpt ->
                    if (brandsOpt.isPresent) Single.just(brandsOpt.get())
                    else shopRepository.getStockForm(shopFilterStorage.type, nscIdProvider.getToken())
                            .map { it.brands }
                }
                .map { brands ->
                    val models = shopFilterStorage.tempFilter.brandsModels
                    // A model is selected when its id is in the temp filter's set for its brand. A
                    // brand absent from the map gets all its models unselected.
                    brands.map { brand ->
                        val selectedModels = models[brand.id]
                        BrandSelectable(brand, brand.models.map {
                            ModelSelectable(it, selected = selectedModels?.contains(it.id) ?: false)
                        })
                    }
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        observer.untilDestroy()
    }

    /**
     * Unselects every model in every brand row and leaves the header untouched. Each brand row is
     * set anew as a copy.
     */
    fun deselectAllModels() {
        (0 until items.size).forEach {
            if (items[it] is BrandSelectable) {
                val bs = items[it] as BrandSelectable
                items[it] = bs.copy(models = bs.models.map { ModelSelectable(it.model, false) })
            }
        }
    }

    /**
     * The row is found by data-class equality. If any model is selected, all become unselected, so
     * HALF turns OFF; otherwise all become selected.
     */
    fun toggleBrand(brand: BrandSelectable) {
        val index = items.indexOf(brand)
        if(index >= 0) {
            val bms = items[index] as BrandSelectable
            val selected = bms.models.any{ it.selected }
            items[index] = bms.copy(models = bms.models.map { it.copy(selected = !selected) })
        }
    }

    /**
     * Flips one model. For example, [a off, b on] with b toggled gives [a off, b off]. The list is
     * rebuilt from the passed brand's models, which equal the stored row's because indexOf matched
     * by value.
     */
    fun toggleModel(brand: BrandSelectable, model: ModelSelectable) {
        val index = items.indexOf(brand)
        if(index >= 0) {
            val bms = items[index] as BrandSelectable
            val modelIndex = bms.models.indexOf(model)
            if (modelIndex >= 0) {
                val model = bms.models[modelIndex]
                items[index] = bms.copy(models =
                                brand.models.toMutableList().apply {
                                    set(modelIndex, model.copy(selected = !model.selected))
                                }
                             )
            }
        }
    }
}
