/*
 * Base screen for a list of vehicle models that leaves the view model to each subclass. Loading
 * starts in onCreate, but only when the fragment has arguments. onViewCreated then registers the
 * view model, finds the toolbar, data container and list, and binds them. The list shows the view
 * model's models through a MultiTypeAdapter with a ModelAdapter renderer, and each load state the
 * view model publishes is applied to the data container on the main thread. A tap on a model goes
 * back to the view model as a selection.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.models

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvitec.sdk.model.Model
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ObservableState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.ralvadex.dm.lib.vehicle.adapter.ModelAdapter
import com.google.android.material.appbar.AppBarLayout
import timber.log.Timber

abstract class ModelListFragment : BaseFragment() {
    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null

    abstract val viewModel: ModelListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments no load is requested here.
        arguments?.apply { viewModel.loadModels(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_model_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)

        bindViews(view)
        bindViewModel(viewModel)
    }

    /**
     * bindViewModel reads the toolbar, dataContainer and recyclerView fields set here, so it must
     * run after this.
     */
    protected open fun bindViews(rootView: View) = with(rootView) {
        val appBarLayout = findViewById<AppBarLayout>(ViewIds.app_bar_layout)
        toolbar = findViewById(ViewIds.toolbar)
        dataContainer = findViewById(ViewIds.data_container)
        recyclerView = findViewById(ViewIds.recycler_view)
    }

    protected open fun bindViewModel(vm: ModelListViewModel) {
        toolbar?.apply {
            setTitle(StringRes.model_list_title)
            setNavigationIcon(DrawableRes.ic_back)
            // Inside apply, this is the toolbar, so the fragment is named as
            // this@ModelListFragment for the companion helper.
            setNavigationOnClickListener { onNavigationClicked(this@ModelListFragment, it) }
        }

        val adapter = MultiTypeAdapter<Any>().apply {
            registerRenderer(
                ModelAdapter(requireContext(), ::onModelClicked)
            )
            // The adapter renders the view model's models list, which onModelsLoaded fills once
            // loading succeeds.
            items = vm.models
        }

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // Each published LoadState is handled on the main thread, because setting the container's
        // state touches views; errors from the stream are only logged.
        vm.viewState
            .notNull()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { handleDataState(this, it) },
                { logError(it) }
            ).autoDispose()
    }

    /**
     * The view model's load state as a stream; it never carries null.
     */
    private fun ObservableState.notNull(): Observable<LoadState> = asObservable()

    /**
     * Ties the subscription to this fragment, which releases it on destroy.
     */
    private fun Disposable.autoDispose() = addDisposables(this)

    /**
     * The screen's view model; subclasses hand over their own.
     */
    protected open fun provideViewModel(): ModelListViewModel = viewModel

    /**
     * Does nothing when the data container was not found or the views are not bound yet.
     */
    protected fun setDataState(dataState: LoadState) {
        dataContainer?.dataState = dataState
    }

    /**
     * Passed to ModelAdapter as the click callback; the position is ignored and only the model
     * goes to the view model.
     */
    fun onModelClicked(model: Model, position: Int) {
        viewModel.selectModel(model)
    }

    companion object {
        private fun onNavigationClicked(fragment: ModelListFragment, v: View) {
            fragment.activity?.onBackPressed()
        }

        private fun handleDataState(fragment: ModelListFragment, dataState: LoadState) {
            fragment.setDataState(dataState)
        }

        private fun logError(e: Throwable) {
            Timber.e(e)
        }
    }
}
