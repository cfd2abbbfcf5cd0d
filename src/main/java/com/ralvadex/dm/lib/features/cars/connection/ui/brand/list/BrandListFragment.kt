/*
 * Shows brands in a two-column grid and passes taps to a view model supplied by a subclass. The
 * order is fixed: onCreate hands the fragment arguments to the view model, which starts loading.
 * onViewCreated then registers the model, finds the views and binds them. The grid adapter holds
 * the model's brands list. Load states come through viewState, are observed on the main thread and
 * are shown by the data container.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvitec.sdk.model.Brand
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.vehicle.adapter.BrandAdapter
import com.google.android.material.appbar.AppBarLayout

/**
 * Выбор бренда
 */
internal abstract class BrandListFragment : BaseFragment() {

    /**
     * Nullable because they are found only in bindViews; the ?. calls below skip any view the
     * layout does not contain.
     */
    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null

    /** Создание view для фрагмента */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_brand_list, container, false)
    }

    /**
     * Called from onCreate, onViewCreated and each tap, and all of these expect the same model
     * instance.
     */
    abstract fun provideViewModel(): BrandListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, parseArgs is never called, so no brands are fetched and the
        // subclass args stay unset.
        arguments?.let { provideViewModel().parseArgs(it) }
    }

    /**
     * Вызывается сразу после[onCreateView] в котором создается view для теоущего фрагмента. Можно использовать
     * для инициализции view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(provideViewModel())
        bindViews(view)
        bindViewModel(provideViewModel())
    }

    protected fun bindViews(rootView: View) = with(rootView) {
        val appBar: AppBarLayout? = findViewById(R.id.appbar)
        toolbar = findViewById(R.id.toolbar)
        dataContainer = findViewById(R.id.data_container)
        recyclerView = findViewById(R.id.recyclerView)
    }

    protected fun bindViewModel(vm: BrandListViewModel) {
        toolbar?.apply {
            setTitle(R.string.brand)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)

            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        val adapter = MultiTypeAdapter<Any>().apply {
            registerRenderer(BrandAdapter(requireContext(), ::onBrandClick))
            // The adapter gets the view model's brands list, which onBrandsLoaded fills later.
            setItems(vm.brands)
        }

        recyclerView?.apply {
            // A span count of 2 puts two brands in each row; the two decorations draw horizontal
            // and vertical dividers between cells.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(DrawableDividerDecoration(context, DividerItemDecoration.HORIZONTAL))
            addItemDecoration(DrawableDividerDecoration(context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        // observeOn moves state rendering to the main thread; stream errors are only logged, so
        // the screen keeps its last shown state.
        addDisposables(vm.viewState.asObservable()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ showDataState(it) }, { timber.log.Timber.e(it) }))
    }

    /**
     * The position is ignored; only the brand goes to the view model.
     */
    fun onBrandClick(brand: Brand, @Suppress("UNUSED_PARAMETER") position: Int) {
        provideViewModel().onBrandSelected(brand)
    }

    protected fun showDataState(dataState: LoadState) {
        dataContainer?.setDataState(dataState)
    }

}
