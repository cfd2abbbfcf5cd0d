/*
 * Price entry screen that binds the shared CreditCalculatorPresenter to a data-binding layout and
 * keeps a currency field in sync with it in both directions. Typed edits go to onAmountChanged,
 * while the presenter's currency code, label and amount text streams flow back into the field and
 * its layout hint on the main thread. PriceInputInjector fills viewModel and priceFormatter before
 * onViewCreated runs, and the field setters work only after onViewCreated has looked up the views.
 */
package com.ralvadex.dm.lib.dealers.search.factory;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.CurrencyEditText;
import com.ralvadex.dm.lib.ui.fragments.ToolbarContentFragment;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.ralvadex.dm.lib.databinding.CurrencyInputBinding;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.google.android.material.textfield.TextInputLayout;

public class PriceInputFragment extends ToolbarContentFragment {
	private CurrencyEditText priceEditText;
	private TextInputLayout priceLayout;
	private CurrencyInputBinding binding;

	CreditCalculatorPresenter viewModel;
	CurrencyFormatter priceFormatter;

	@Override
	protected int getLayoutId() {
		return LayoutIds.fragment_price_input;
	}

	@Override
	protected int getTitleResId() {
		return StringRes.price_input_title;
	}

	@Override
	protected Integer getMenuResId() {
		return StringRes.price_input_action;
	}

	protected void setPriceText(String amount) {
		priceEditText.setText(amount);
	}

	protected void setCurrencyCode(String currency) {
		priceEditText.setCurrencyCode(currency);
	}

	protected void setHint(String hint) {
		priceLayout.setHint(hint);
	}

	/**
	 * The base fragment's cancel is forwarded to the presenter's onStop, while release asks the
	 * presenter to refresh its view.
	 */
	@Override
	public void cancel() {
		viewModel.onStop();
	}

	@Override
	public void release() {
		viewModel.refreshView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding = androidx.databinding.DataBindingUtil.bind(getContentView());
		binding.setVariable(BindingVariables.viewModel, viewModel);
		analytics.track(StringRes.event_price_input_shown);

		// The done action is enabled only while the presenter's hasVehicle flag is true.
		addDisposables(DataBindingRx.fromObservableBoolean(viewModel.getHasVehicle())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(visible -> setDoneEnabled(visible)));

		// These lookups must happen before the subscriptions below, whose callbacks write to both
		// views.
		priceEditText = (CurrencyEditText) view.findViewById(ViewIds.price_input);
		priceLayout = (TextInputLayout) view.findViewById(ViewIds.price_input_layout);
		priceEditText.setPriceFormatter(priceFormatter);
		priceEditText.setTextChangeListener(viewModel::onAmountChanged);

		// distinctUntilChanged reapplies the currency only when the code differs, so the codes
		// EUR, EUR, USD call setCurrencyCode twice.
		addDisposables(viewModel.observeCurrencyCode()
				.distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::setCurrencyCode, throwable -> timber.log.Timber.e(throwable)),
				viewModel.observeCurrencyLabel()
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::setHint, throwable -> timber.log.Timber.e(throwable)),
				viewModel.observeAmountText()
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.filter(text -> hasTextChanged(text))
						.subscribe(this::setPriceText, throwable -> timber.log.Timber.e(throwable)));
	}

	/**
	 * Filters out amount text equal to what the field already shows, so an amount the field itself
	 * just reported through onAmountChanged is not written back into it.
	 */
	private boolean hasTextChanged(String amount) {
		return !priceEditText.getCurrentText().equals(amount);
	}
}
