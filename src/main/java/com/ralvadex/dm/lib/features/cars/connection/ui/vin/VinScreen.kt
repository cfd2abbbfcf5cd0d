package com.ralvadex.dm.lib.features.cars.connection.ui.vin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.features.cars.ui.VinInputView
import com.ralvadex.dm.lib.features.errors.ErrorState
import com.ralvadex.dm.lib.scheduled.EmailDialogs
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * VIN step of car connection: the user types (or confirms) the VIN, and the view model resolves
 * the next screen from it. Errors are shown in the contact dialog.
 */
class VinScreen : BaseFragment() {

    lateinit var viewModel: CarConnectionVinViewModel

    private var toolbar: Toolbar? = null
    private var vinInput: VinInputView? = null
    private var vinMessage: TextView? = null
    private var submitButton: Button? = null

    override fun getMenuResId(): Int? = StringRes.vin_screen_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { viewModel.readArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_vin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)
        bindViews(view)
        bindViewModel(viewModel)
    }

    fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(ViewIds.toolbar)
        vinInput = rootView.findViewById(ViewIds.vin_input)
        vinMessage = rootView.findViewById(ViewIds.vin_message)
        submitButton = rootView.findViewById(ViewIds.vin_submit_button)
    }

    fun bindViewModel(vm: CarConnectionVinViewModel) {
        toolbar?.setTitle(StringRes.vin_toolbar_title)
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        vinMessage?.setText(StringRes.vin_message_default)
        vinInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The stream echoes the text back; setVinText leaves an equal text alone.
                vm.setVin(s?.toString().orEmpty())
            }
        })
        submitButton?.setOnClickListener { vm.submitVin() }

        addDisposables(
            vm.getVinStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setVinText(it) }, { e -> timber.log.Timber.e(e) }),
            vm.getVinEditable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ vinInput?.isEnabled = it }, { e -> timber.log.Timber.e(e) }),
            vm.getVinValid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ submitButton?.isEnabled = it }, { e -> timber.log.Timber.e(e) }),
            vm.getErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showError(it) }, { e -> timber.log.Timber.e(e) })
        )
    }

    private fun setVinText(vin: String) {
        val input = vinInput ?: return
        if (input.text?.toString() != vin) {
            input.setText(vin)
            input.setSelection(input.text?.length ?: 0)
        }
    }

    private fun showError(error: ErrorState) {
        EmailDialogs.createContactDialog(requireContext(), error).show()
    }
}
