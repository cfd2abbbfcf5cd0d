package com.ralvadex.dm.lib.features.cars.connection.ui.host

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Mileage step of car connection: the user enters the odometer value, and the view model picks
 * the dealer step or goes straight to the vehicle screen.
 */
class MileageInputStep : BaseFragment() {

    lateinit var viewModel: CarConnectionMileageInputViewModel

    lateinit var valueFormatter: ValueFormatter

    private var toolbar: Toolbar? = null
    private var mileageInput: EditText? = null
    private var mileageText: TextView? = null
    private var submitButton: Button? = null

    override fun getMenuResId(): Int? = StringRes.mileage_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { viewModel.readArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_connection_mileage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)
        bindViews(view)
        bindViewModel(viewModel)
    }

    fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        mileageInput = rootView.findViewById(R.id.input)
        mileageText = rootView.findViewById(R.id.mileageText)
        submitButton = rootView.findViewById(R.id.submit_button)
    }

    fun bindViewModel(vm: CarConnectionMileageInputViewModel) {
        toolbar?.setTitle(StringRes.mileage_title)
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        mileageInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.onMileageInputChanged(s?.toString())
            }
        })
        submitButton?.setOnClickListener { vm.submitMileage() }

        addDisposables(
            vm.mileageObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showMileage(it) }, { e -> timber.log.Timber.e(e) }),
            vm.hasMileage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ submitButton?.isEnabled = it }, { e -> timber.log.Timber.e(e) })
        )
    }

    /**
     * The predefined mileage fills an empty field once; the formatted value is shown below it.
     */
    private fun showMileage(mileage: Optional<Int>) {
        val input = mileageInput
        if (mileage.isPresent && input != null && input.text.isNullOrEmpty()) {
            input.setText(mileage.get().toString())
        }
        mileageText?.text = if (mileage.isPresent) valueFormatter.formatLength(mileage.get()) else ""
    }
}
