package com.ralvadex.dm.lib.features.cars.connection.ui.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.scheduled.EmailDialogs
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Serial number step of car connection: the serial is typed or scanned, looked up, and the flow
 * goes on to the VIN screen; it can also be skipped.
 */
class SerialStep : BaseFragment() {

    lateinit var viewModel: CarConnectionViewModel

    private var toolbar: Toolbar? = null
    private var serialInput: EditText? = null
    private var scanButton: Button? = null
    private var submitButton: Button? = null
    private var skipButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { viewModel.loadArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_connection_serial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)
        bindViews(view)
        bindViewModel(viewModel)
    }

    fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        serialInput = rootView.findViewById(R.id.input)
        scanButton = rootView.findViewById(R.id.scan_button)
        submitButton = rootView.findViewById(R.id.submit_button)
        skipButton = rootView.findViewById(R.id.skip_button)
    }

    fun bindViewModel(vm: CarConnectionViewModel) {
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        serialInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The input stream echoes the text back; setInputText leaves an equal text alone.
                vm.setInput(s?.toString().orEmpty())
            }
        })
        scanButton?.setOnClickListener { vm.openForResult() }
        submitButton?.setOnClickListener { vm.requestPreliminary() }
        skipButton?.setOnClickListener { vm.onSkip() }

        addDisposables(
            vm.input
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setInputText(it) }, { e -> timber.log.Timber.e(e) }),
            vm.inputValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ submitButton?.isEnabled = it }, { e -> timber.log.Timber.e(e) }),
            vm.errors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showError(it) }, { e -> timber.log.Timber.e(e) })
        )
    }

    /**
     * A scanned serial arrives through the view model and replaces the typed text.
     */
    private fun setInputText(serial: String) {
        val input = serialInput ?: return
        if (input.text?.toString() != serial) {
            input.setText(serial)
            input.setSelection(input.text?.length ?: 0)
        }
    }

    private fun showError(error: ErrorState) {
        EmailDialogs.createContactDialog(requireContext(), error).show()
    }
}
