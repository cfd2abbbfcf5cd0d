/*
 * Shows the car connection method picker and forwards its button taps to
 * CarConnectionMethodsViewModel. createModule binds the view model as a singleton in this
 * fragment's scope, and onCreate passes it the arguments bundle. In onViewCreated, views are
 * looked up and listeners are set in that order, because bindClickListeners works on the buttons
 * that bindViews stored.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.car_adding_method_picker.view.*
import toothpick.config.Module

class CarConnectionMethodsFragment : BaseFragment() {

    @Inject
    lateinit var vm: CarConnectionMethodsViewModel

    /**
     * Held as nullable, so a button missing from the layout is skipped by the ?. calls in
     * bindClickListeners.
     */
    private var backButton: ImageView? = null
    private var mileageButton: Button? = null
    private var vinButton: Button? = null

    /**
     * Delegates to the activity's back handling; with no attached activity the tap does nothing.
     */
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onMileageButtonClicked(viewModel: CarConnectionMethodsViewModel, view: View) {
        viewModel.navigateToMileageInput()
    }


    private fun onVinButtonClicked(viewModel: CarConnectionMethodsViewModel, view: View) {
        viewModel.navigateToVinInput()
    }

    /**
     * Must run after bindViews, otherwise all three fields are still null and no listener is set.
     */
    fun bindClickListeners(vm: CarConnectionMethodsViewModel) {
        backButton?.setOnClickListener{ onBackClicked(it) }
        mileageButton?.setOnClickListener{ onMileageButtonClicked(vm, it) }
        vinButton?.setOnClickListener{ onVinButtonClicked(vm, it) }
    }

    /**
     * Stores the three clickable views from the inflated layout in fields for later listener
     * binding.
     */
    fun bindViews(rootView: View) {
        backButton = rootView.backButton
        val carIcon: ImageView? = rootView.carIcon
        val title: TextView? = rootView.titleBottomSheetHeader
        val dateContainer: View? = rootView.dateContainer
        val subtitle: TextView? = rootView.issueDateText

        mileageButton = rootView.mileageButton
        vinButton = rootView.vinEntryButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment needs an arguments bundle. Without one, readArguments is skipped and the
        // view model's args stay uninitialized for the button handlers.
        arguments?.let { vm.readArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.car_adding_method_picker, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is registered with BaseFragment before any views or listeners are bound.
        registerPresenter(vm)

        bindViews(view)
        bindClickListeners(vm)
    }

    override fun getMenuResId(): Int? {
        return R.string.car_connection_methods
    }

    override fun createModule(): Module {
        val module = super.createModule()
        // singletonInScope makes every injection in this fragment's scope return the same view
        // model instance, so the @Inject field sees the args read in onCreate.
        module.bind(CarConnectionMethodsViewModel::class.java).singletonInScope()
        return module
    }
}
