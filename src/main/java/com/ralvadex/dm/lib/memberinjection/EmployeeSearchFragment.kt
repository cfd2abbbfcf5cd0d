/*
 * Shows a list of employees driven by an EmployeeSearchViewModel, which must be assigned to
 * viewModel before onCreate runs. onCreate initializes the view model with the fragment arguments.
 * onViewCreated then looks up the toolbar, data container and list, and wires them to the view
 * model. Row taps and the confirm menu action go to the view model, and its view state stream
 * drives what the data container displays.
 */
package com.ralvadex.dm.lib.memberinjection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import timber.log.Timber

open class EmployeeSearchFragment : BaseFragment() {
    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set from outside before onCreate, because onCreate reads it; an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EmployeeSearchViewModel

    protected open fun bindViewModel(viewModel: EmployeeSearchViewModel) {
        toolbar?.apply {
            setTitle(R.string.employee_search_title)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            inflateMenu(R.menu.employee_search)
            setOnMenuItemClickListener(::onOptionsItemSelected)
        }

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter shares the view model's results list, so results.setAll in the view
            // model is what fills the rows.
            adapter = createAdapter(context).apply {
                setItems(viewModel.results)
            }
        }

        // State updates are delivered on the main thread because setDataState touches views;
        // stream errors are only logged, and the subscription is registered with addDisposables.
        addDisposables(
            viewModel.viewState.asObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::showDataState, Timber::e)
        )
    }

    protected open fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        return MultiTypeAdapter<Any>().apply {
            // Only EmployeeSearchItem rows get a renderer; each tap goes straight to the view
            // model's selection handler.
            registerRenderer(EmployeeSearchAdapter(context) { item ->
                viewModel.onItemSelected(item)
            })
        }
    }

    protected open fun bindViews(rootView: View) {
        val view = rootView.findViewById<LinearLayout>(R.id.employee_search_content)
        toolbar = rootView.findViewById(R.id.toolbar)
        dataContainer = rootView.findViewById(R.id.data_container)
        recyclerView = rootView.findViewById(R.id.recycler_view)
    }

    protected open fun showDataState(dataState: LoadState) {
        dataContainer?.setDataState(dataState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any view exists, so view state emitted now is only shown once
        // bindViewModel subscribes in onViewCreated.
        viewModel.initialize(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_employee_search, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The confirm menu entry is consumed here; every other item falls through to the default
        // handling.
        if (item.itemId == R.id.action_confirm) {
            viewModel.onConfirm()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bindViewModel, which uses the view fields through safe calls and would
        // silently wire nothing while they are still null.
        bindViews(view)
        bindViewModel(viewModel)
    }
}
