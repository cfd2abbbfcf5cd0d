/*
 * Shows the model list for the car connection flow and turns the view model's event streams into
 * dialogs: a year picker after a model is chosen, and a contact dialog when configuration loading
 * fails. The year the user picks is handed back through the event's callback, which drives the
 * view model's navigation.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.vehicle

import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog
import com.ralvadex.dm.lib.scheduled.EmailDialogs
import com.ralvadex.dm.lib.connection.vehicleform.YearSelectEvent
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.scheduled.spinner.IntegerAdapter
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.models.ModelListFragment
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.models.ModelListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CarConnectionFragment : ModelListFragment() {
    override fun bindViewModel(vm: ModelListViewModel) {
        super.bindViewModel(vm)

        // A fresh composite is made on each bind; it is also handed to addDisposables and cleared
        // in onDestroyView, so the subscriptions end with the view.
        disposables = CompositeDisposable()
        disposables.addAll(
            viewModel.yearSelectEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ e -> showYearSelection(e) }, { e -> timber.log.Timber.e(e) }),
            viewModel.errorEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ e -> showConnectionError(e) }, { e -> timber.log.Timber.e(e) })
        )
        addDisposables(disposables)
    }

    fun showConnectionError(e: ErrorState) {
        analytics.logEvent(StringRes.connection_error_shown)
        val builder = EmailDialogs.createContactDialog(requireContext(), e)
        builder.setPositiveCallback { dialog, which ->
            if (e.errorCode == 720) {
                analytics.logEvent(StringRes.connection_error_confirmed)
            }
            dialog.dismiss()
        }
        builder.show()
    }

    private fun showYearSelection(event: YearSelectEvent) {
        val years = event.years
        val dialog = SelectionDialog(
            activity, IntegerAdapter(activity, years),
            getString(StringRes.select_year_title)
        )
        dialog.setCallback(SelectionListener(event))
        dialog.show()
    }

    private class SelectionListener(private val event: YearSelectEvent) : SelectionDialog.Callback2<Int> {
        override fun onSelected(item: Int?) {
            // The selected item is passed on unchanged as the value given to the event's callback.
            onIndexSelected((item as Number?)!!.toInt())
        }

        fun onIndexSelected(index: Int) {
            event.callback.invoke(index)
        }

        override fun onCancel() {
        }
    }

    override lateinit var viewModel: CarConnectionViewModel
    private var disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun provideViewModel(): ModelListViewModel {
        return viewModel
    }

    /**
     * This reads viewModel.args through isAddingMode, so loadModels must have run first; otherwise
     * the lateinit access throws.
     */
    override fun getMenuResId(): Int? {
        return if (viewModel.isAddingMode()) {
            StringRes.model_select_title_adding
        } else {
            StringRes.model_select_title_connecting
        }
    }
}
