/*
 * Shows the maintenance types for a vehicle and lets the user pick one. onCreate hands the
 * fragment arguments to the view model. onViewCreated then finds the toolbar, data container and
 * list and binds them. The list reads the view model's type list, a row click goes back to the
 * view model, and view state updates are forwarded to the data container.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class MaintenanceTypesFragment : BaseFragment() {
	@Inject
	internal lateinit var viewModel: MaintenanceTypesViewModel

	@Inject
	internal lateinit var valuesFormatter: ValueFormatter

	private var toolbar: Toolbar? = null
	private var dataContainer: DataContainer? = null
	private var recyclerView: RecyclerView? = null

	/**
	 * Must run after bindViews; every view field is accessed null-safely, so calling it first
	 * would silently skip the toolbar and list setup.
	 */
	protected fun bindViewModel(viewModel: MaintenanceTypesViewModel) {
		toolbar?.apply {
			setTitle(R.string.maintenance_types_title)
			setNavigationOnClickListener { activity?.onBackPressed() }
		}

		recyclerView?.apply {
			layoutManager = LinearLayoutManager(this@apply.context)
			adapter = createAdapter(context).also {
				it.setItems(viewModel.maintenanceTypes)
			}
		}

		// State updates are delivered on the main thread and errors are only logged; the
		// subscription is registered through addDisposables.
		addDisposables(
			viewModel.viewState.asObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(::showDataState, Timber::e)
		)
	}

	protected fun createAdapter(context: Context): MultiTypeAdapter<Any> = MultiTypeAdapter<Any>()
		.apply {
			// Row clicks go to onMaintenanceTypeSelected, which saves the choice and then leaves
			// the screen.
			registerRenderer(MaintenanceTypeAdapter(context, valuesFormatter, viewModel::onMaintenanceTypeSelected))
		}

	protected fun bindViews(rootView: View) {
		this.toolbar = rootView.findViewById(R.id.toolbar)
		this.dataContainer = rootView.findViewById(R.id.data_container)
		this.recyclerView = rootView.findViewById(R.id.recycler_view)
	}

	protected fun showDataState(dataState: LoadState) {
		dataContainer?.setDataState(dataState)
	}

	override fun onCreate(data: Bundle?) {
		super.onCreate(data)
		viewModel.initialize(arguments)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, data: Bundle?): View? =
		inflater.inflate(R.layout.fragment_maintenance_types, container, false)

	override fun onViewCreated(view: View, data: Bundle?) {
		super.onViewCreated(view, data)
		bindViews(view)
		bindViewModel(viewModel)
	}
}
