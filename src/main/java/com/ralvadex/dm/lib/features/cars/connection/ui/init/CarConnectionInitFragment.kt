/*
 * Hosts the car connection entry point, which has a layout but no interaction of its own. onCreate
 * hands the fragment arguments to the scoped view model, which picks the next screen. The view
 * model is then registered as presenter once the view exists.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.init

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

class CarConnectionInitFragment : BaseFragment() {

    /**
     * Must already be assigned when onCreate runs, because readArguments is called there.
     */
    lateinit var vm: CarConnectionInitViewModel

    override fun getMenuResId(): Int? = super.getMenuResId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing starts only when arguments are present; without them the view model is never
        // asked to navigate.
        arguments?.let { vm.readArguments(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerPresenter(vm)
        onRootViewReady(view)
        onViewModelReady(vm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.carConnectionInit, container, false)
    }

    /**
     * Empty hooks called from onViewCreated after the presenter is registered.
     */
    fun onRootViewReady(rootView: View) {}

    fun onViewModelReady(vm: CarConnectionInitViewModel) {}

    /**
     * One CarConnectionInitViewModel instance per fragment scope.
     */
    override fun createModule() = super.createModule().apply {
        bind(CarConnectionInitViewModel::class.java).singletonInScope()
    }
}
