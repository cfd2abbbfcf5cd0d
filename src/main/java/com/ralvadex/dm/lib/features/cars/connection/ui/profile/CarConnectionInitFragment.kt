/*
 * Hosts the first screen of car connection: the fragment inflates its layout, finds the back
 * button and two action buttons, and forwards their clicks to CarConnectionInitViewModel, which
 * its own module binds as a singleton. The order matters: arguments reach the view model in
 * onCreate, before any view exists, and clicks are wired only after the view model is registered
 * and the views are found.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import toothpick.config.Module

class CarConnectionInitFragment : BaseFragment() {

    override fun getMenuResId(): Int? {
        return StringRes.carConnectionInitTitle
    }

    /**
     * Lateinit, so it must be assigned before onCreate reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: CarConnectionInitViewModel

    private var backButton: ImageView? = null

    private var firstButton: Button? = null
    private var secondButton: Button? = null

    override fun createModule(): Module {
        return super.createModule().also {
            it.bind(CarConnectionInitViewModel::class.java).singletonInScope()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the view model is never loaded, so its own lateinit args stays unset.
        arguments?.let { vm.loadArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentCarConnectionInit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerPresenter(vm)
        bindViews(view)
        bindActions(vm)
    }

    fun bindActions(vm: CarConnectionInitViewModel) {
        // Back goes to the host activity; if the fragment is detached, activity is null and the
        // click does nothing.
        backButton?.setOnClickListener { activity?.onBackPressed() }
        firstButton?.setOnClickListener { vm.openVinScreen() }
        secondButton?.setOnClickListener { vm.onAddAndChooseClicked() }
    }

    fun bindViews(rootView: View) {
        backButton = rootView.findViewById(ViewIds.backButton)
        val productImage = rootView.findViewById<ImageView>(ViewIds.productImage)
        val titleText = rootView.findViewById<TextView>(ViewIds.titleText)
        val rightsText = rootView.findViewById<TextView>(ViewIds.rightsText)
        firstButton = rootView.findViewById(ViewIds.firstButton)
        secondButton = rootView.findViewById(ViewIds.secondButton)
    }

}
