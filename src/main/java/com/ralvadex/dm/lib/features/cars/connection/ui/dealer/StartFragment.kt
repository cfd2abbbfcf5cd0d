/*
 * Shows the start screen of the dealer connection flow: it inflates a fixed layout, finds the back
 * and next buttons, and wires them to going back and to the view model's navigation. The lifecycle
 * sets the order. onCreate hands any arguments to the view model. onViewCreated then registers the
 * view model as a presenter, binds views and only after that attaches click listeners, because the
 * listeners read the button fields that bindViews fills.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealer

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

class StartFragment : BaseFragment() {
    override fun getMenuResId(): Int? = StringRes.connection_start_title
    /**
     * Must be set before onCreate runs, because onCreate calls into it and reading an unset
     * lateinit property throws.
     */
    lateinit var vm: StartViewModel
    private var backButton: ImageView? = null

    private var nextButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { vm.handleArguments(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_connection_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(vm)

        bindViews(view)
        bindViewModel(vm)
    }

    /**
     * Adds a binding so that this scope hands out a single StartViewModel instance.
     */
    override fun createModule(): Module = super.createModule().also { module ->
        module
            .bind(StartViewModel::class.java)
            .singletonInScope()
    }

    fun bindViews(rootView: View) = with (rootView) {
        backButton = findViewById(ViewIds.back_button)

        val deviceIcon = findViewById<ImageView>(ViewIds.device_icon)
        val titleTextView = findViewById<TextView>(ViewIds.title)
        val deviceInfoView = findViewById<View>(ViewIds.device_info)
        val descriptionTextView = findViewById<TextView>(ViewIds.description)

        nextButton = findViewById(ViewIds.next_button)
    }

    fun bindViewModel(vm: StartViewModel) {
        // The buttons are nullable because findViewById returns null for an id missing from the
        // layout, and in that case no listener is set.
        backButton?.setOnClickListener { onBackClicked(this, it) }
        nextButton?.setOnClickListener { onConnectClicked(vm, it) }
    }

    companion object {
        private fun onBackClicked(fragment: StartFragment, v: View) {
            fragment.activity?.onBackPressed()
        }

        private fun onConnectClicked(vm: StartViewModel, v: View) {
            vm.navigateToNext()
        }
    }
}
