/*
 * Summary screen for a credit selection that shows the chosen vehicle, dealer, amount, duration
 * and request status, and offers a contact button that submits the request. onViewCreated first
 * caches the views in bindViews, then applies the presenter's recycler config, then subscribes to
 * the presenter's streams. Each stream is delivered on the main thread because its callback writes
 * to views. A loading flag swaps the progress bar for the scroll container, and the read-only
 * state both hides the contact section and feeds the toolbar setup. The toolbar menu label and
 * back navigation also go through CreditCalculatorPresenter.
 */
package com.ralvadex.dm.lib.dealers.search.factory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.CatalogVehicle;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.widget.ListTitleView;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.ralvadex.dm.lib.features.dealers.list.DealerViewHolder;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.extensions.CatalogVehicleBaseExtensionsKt;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.storage.records.RequestTypeResources;
import com.ralvadex.dm.lib.requests.ui.ActionMenuFragment;

public class VehicleDetailFragment extends ActionMenuFragment {
	private RecyclerView recyclerView;
	private NestedScrollView scrollContainer;
	private ProgressBar progressBar;

	private ViewGroup dealerSection;
	private ImageView dealerImage;
	private TextView dealerNameText;
	private TextView dealerDescriptionText;

	private ViewGroup vehicleSection;
	private ImageView vehicleImage;
	private TextView vehicleTitleText;

	private ViewGroup priceSection;

	private ViewGroup detailsSection;
	private TextView firstLabelText;
	private TextView firstValueText;
	private TextView secondLabelText;
	private TextView secondValueText;
	private TextView thirdLabelText;
	private TextView thirdValueText;

	private ViewGroup secondSection;
	private ViewGroup thirdSection;

	private ViewGroup contactSection;
	private TextView contactTitleText;
	private Button contactButton;

	/**
	 * Created at the end of bindViews over priceSection; showDealer binds each dealer emission
	 * into it.
	 */
	private DealerViewHolder dealerBinder;
	
	/**
	 * Set by VehicleDetailInjector; getMenuResId and every stream callback read it, so injection
	 * must come before any of these calls.
	 */
	CreditCalculatorPresenter viewModel;
	ValueFormatter valueFormatter;
	DateTextFormatter dateTextFormatter;

	@Override
	protected int getLayoutId() {
		return LayoutIds.fragment_vehicle_detail;
	}

	@Override
	protected void onPrimaryAction() {
		// The primary toolbar action only asks the presenter to refresh.
		viewModel.refresh();
	}

	@Override
	protected Integer getMenuResId() {
		// Example: when a request id is present the menu shows vehicle_detail_action_edit,
		// otherwise vehicle_detail_action.
		return viewModel.hasRequestId() ? StringRes.vehicle_detail_action_edit : StringRes.vehicle_detail_action;
	}

	@Override
	protected void onSecondaryAction() {}

	@Override
	protected void onNavigationRequested() {
		// Back navigation is tracked before the presenter is stopped.
		analytics.track(StringRes.event_vehicle_detail_back);
		viewModel.onStop();
	}

	/**
	 * The three detail rows share the label and value ids, so each lookup is made inside its own
	 * section (detailsSection, secondSection, thirdSection) to reach distinct TextViews. If a
	 * section is missing from the layout, the lookups made inside it throw a NullPointerException.
	 */
	protected void bindViews(android.view.View view) {
		scrollContainer = view.findViewById(ViewIds.scroll_container);
		dealerSection = view.findViewById(ViewIds.dealer_section);
		dealerImage = dealerSection.findViewById(ViewIds.dealer_image);
		dealerNameText = dealerSection.findViewById(ViewIds.dealer_name);
		dealerDescriptionText = dealerSection.findViewById(ViewIds.dealer_description);

		vehicleSection = view.findViewById(ViewIds.vehicle_section);
		vehicleImage = vehicleSection.findViewById(ViewIds.vehicle_image);
		vehicleTitleText = vehicleSection.findViewById(ViewIds.vehicle_title);
		TextView vehicleSubtitleText = vehicleSection.findViewById(ViewIds.vehicle_subtitle);

		LinearLayout titleSection = view.findViewById(ViewIds.title_section);
		ListTitleView titleView = view.findViewById(ViewIds.title_view);
		priceSection = view.findViewById(ViewIds.price_section);

		detailsSection = view.findViewById(ViewIds.details_section);
		firstLabelText = detailsSection.findViewById(ViewIds.label);
		firstValueText = detailsSection.findViewById(ViewIds.value);

		secondSection = view.findViewById(ViewIds.second_section);
		LinearLayout secondTitleSection = view.findViewById(ViewIds.second_title_section);
		ListTitleView secondTitleView = view.findViewById(ViewIds.second_title_view);
		secondLabelText = secondSection.findViewById(ViewIds.label);
		secondValueText = secondSection.findViewById(ViewIds.value);

		view.findViewById(ViewIds.third_title_section);
		thirdSection = view.findViewById(ViewIds.third_section);
		thirdLabelText = thirdSection.findViewById(ViewIds.label);
		thirdValueText = thirdSection.findViewById(ViewIds.value);

		recyclerView = view.findViewById(ViewIds.recycler_view);

		contactSection = view.findViewById(ViewIds.contact_section);
		contactTitleText = contactSection.findViewById(ViewIds.contact_title);
		contactButton = contactSection.findViewById(ViewIds.contact_button);

		progressBar = view.findViewById(ViewIds.progress_bar);
		// Built last because it needs priceSection and both injected formatters; showDealer
		// depends on it existing.
		dealerBinder = new DealerViewHolder(priceSection, valueFormatter, dateTextFormatter);
	}

	/**
	 * The amount and duration come from the presenter at each emission rather than from the
	 * selection, and go into the second and third rows.
	 */
	protected void showVehicle(CreditSelection selection) {
		setSecondaryValue(viewModel.getAmountText());
		setDealerPhone(viewModel.getDurationText());

		CatalogVehicle vehicle = selection.getVehicle();

		// A null vehicle hides the whole vehicle section; a vehicle without a thumbnail shows its
		// name but leaves the image as it was.
		if (vehicle != null) {
			vehicleSection.setVisibility(View.VISIBLE);
			vehicleTitleText.setText(CatalogVehicleBaseExtensionsKt.toDisplayName(vehicle));

			if (vehicle.getThumbnail() != null) {
				ImageLoader.displayTransformed(vehicleImage, vehicle.getThumbnail().getUrl(),
						getResources().getDrawable(DrawableRes.placeholder_vehicle));
			}
		} else {
			vehicleSection.setVisibility(View.GONE);
		}
	}

	/**
	 * Driven by the submit-enabled flag; setContentLoaded also writes this section's visibility,
	 * so whichever callback runs last decides.
	 */
	private void setContactSectionVisible(boolean visible) {
		contactSection.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Passes the read-only state, together with the observeSubmittable value, to the base toolbar
	 * setup.
	 */
	private void setupLoading(Boolean loading) {
		setupToolbar(viewModel.isReadOnly(), loading);
	}

	/**
	 * Fills the dealer card and the first detail row; holder.getDealer() must be non-null or the
	 * name lookup throws.
	 */
	protected void showDealer(DealerHolder holder) {
		dealerBinder.bindItem(holder);
		firstLabelText.setText(StringRes.label_dealer);
		firstValueText.setText(holder.getDealer().getName());
	}

	/**
	 * Writes the given text into the third detail row under the duration label.
	 */
	protected void setDealerPhone(String phone) {
		thirdLabelText.setText(StringRes.label_duration);
		thirdValueText.setText(phone);
	}

	protected void setContactVisible(boolean visible) {
		contactSection.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected void attachRecycler(RecyclerViewConfig config) {
		config.apply(getContext(), recyclerView);
	}

	protected void setSecondaryValue(String amount) {
		secondLabelText.setText(StringRes.label_amount);
		// Forcing left-to-right keeps the amount's digits and currency signs in their written
		// order under right-to-left locales.
		secondValueText.setTextDirection(View.TEXT_DIRECTION_LTR);
		secondValueText.setText(amount);
	}

	protected void setDescription(CharSequence description) {
		dealerDescriptionText.setText(description);
	}

	/**
	 * The boolean selects both the image and the text color through RequestTypeResources, while
	 * the name row always shows the credit status label.
	 */
	protected void updateFavoriteIcon(boolean favorited) {
		dealerImage.setImageResource(RequestTypeResources.creditStringRes(favorited));
		dealerNameText.setText(StringRes.credit_status);
		dealerNameText.setTextColor(getResources().getColor(RequestTypeResources.dealerStringRes(favorited)));
	}

	/**
	 * Example: loaded true and not read-only shows the scroll content and the contact section;
	 * loaded false shows only the progress bar and always hides the contact section.
	 */
	protected void setContentLoaded(boolean loaded) {
		if (loaded) {
			progressBar.setVisibility(View.GONE);
			scrollContainer.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			scrollContainer.setVisibility(View.GONE);
		}

		setContactVisible(!viewModel.isReadOnly() && loaded);
	}

	/**
	 * A click submits the credit request through the presenter.
	 */
	private void onContactClick(View button) {
		viewModel.submitCreditRequest();
	}

	@Override
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bindViews must run first because attachRecycler and every subscription callback below
		// use the cached views.
		bindViews(view);
		attachRecycler(viewModel.newDialogBuilder());

		// observeSubmittable feeds two separate subscriptions, one for the status icon and one for
		// the toolbar, and combineDealerStates drives the dealer card; errors are logged through
		// Timber.
		addDisposables(viewModel.getRecordObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::showVehicle, throwable -> timber.log.Timber.e(throwable)),
				DataBindingRx.fromObservableBoolean(viewModel.getLoadingFlag()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::setContentLoaded, throwable -> timber.log.Timber.e(throwable)),
				viewModel.observeSubmittable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::updateFavoriteIcon, throwable -> timber.log.Timber.e(throwable)),
				DataBindingRx.fromObservableField(viewModel.getMessage()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::setDescription, throwable -> timber.log.Timber.e(throwable)),
				DataBindingRx.fromObservableBoolean(viewModel.getSubmitEnabledFlag()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(visible -> setContactSectionVisible(visible), throwable -> timber.log.Timber.e(throwable)),
				viewModel.observeSubmittable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(loading -> setupLoading(loading)),
				viewModel.combineDealerStates().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::showDealer, throwable -> timber.log.Timber.e(throwable)));

		// This initial icon stays until updateFavoriteIcon applies an observeSubmittable value,
		// which is posted to the main thread after this method returns.
		dealerImage.setImageResource(DrawableRes.ic_credit_status);
		contactTitleText.setText(StringRes.contact_title);
		contactButton.setText(StringRes.contact_action);
		contactButton.setOnClickListener(button -> onContactClick(button));
		analytics.track(StringRes.event_vehicle_detail_shown);
	}
}
