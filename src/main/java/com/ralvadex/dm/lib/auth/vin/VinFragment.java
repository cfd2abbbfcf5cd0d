/*
 * Screen for entering a vehicle's VIN. It forwards each text change and submit click to
 * VinViewModel, and it renders the message and the submit button's enabled state that the view
 * model publishes. VinFragmentInjector fills the viewModel field before the view exists.
 * onViewCreated then loads the screen arguments into the view model before subscribing, so the
 * view model's BehaviorSubject replays the message those arguments chose to the new subscription.
 */
package com.ralvadex.dm.lib.auth.vin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.features.cars.ui.VinInputView;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public class VinFragment extends BaseFragment {
	protected TextView messageView;
	protected Button submitButton;
	/**
	 * Package-private so VinFragmentInjector, in the same package, can assign it; it stays null
	 * until that injection runs.
	 */
	VinViewModel viewModel;

	private void onBackClicked(View view) {
		this.getActivity().onBackPressed();
	}

	private void onSubmitClicked(View view) {
		this.viewModel.submitVin();
	}

	protected void setSubmitEnabled(boolean enabled) {
		this.submitButton.setEnabled(enabled);
	}

	protected void showMessage(String message) {
		this.messageView.setText(message);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(LayoutIds.fragment_vin, viewGroup, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final TextWatcher vinWatcher;
		super.onViewCreated(view, savedInstanceState);
		// Must run before the subscriptions below so the chosen message is already waiting; a null
		// arguments Bundle leaves the message text as the layout set it.
		this.viewModel.loadArguments(this.getArguments());
		this.registerPresenter(this.viewModel);
		this.messageView = (TextView) view.findViewById(ViewIds.vin_message);
		this.submitButton = (Button) view.findViewById(ViewIds.vin_submit_button);

		this.submitButton.setOnClickListener(submitClicked -> this.onSubmitClicked(submitClicked));

		final Toolbar toolbar = view.findViewById(ViewIds.toolbar);
		toolbar.setTitle(StringRes.vin_toolbar_title);
		toolbar.setNavigationIcon(DrawableRes.ic_back);
		toolbar.setNavigationOnClickListener(backClicked -> this.onBackClicked(backClicked));
		// Each edit sends the whole current text rather than the change, so the view model always
		// holds the full VIN as typed.
		vinWatcher = new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				VinFragment.this.viewModel.onVinChanged(editable.toString());
			}
		};

		((VinInputView) view.findViewById(ViewIds.vin_input)).addTextChangedListener(vinWatcher);
		Disposable[] subscriptions = new Disposable[2];
		// Both streams are delivered on the main thread because they update views; their errors
		// are logged through Timber, and both subscriptions are handed to addDisposables.
		subscriptions[0] = this.viewModel.messages().observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<String>) this::showMessage, (Consumer<Throwable>) Timber::e);
		subscriptions[1] = this.viewModel.submitEnabled().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setSubmitEnabled, (Consumer<Throwable>) Timber::e);
		this.addDisposables(subscriptions);
	}

	@Override
	protected Integer getMenuResId() {
		return Integer.valueOf(StringRes.vin_screen_name);
	}
}
