/*
 * Drives a credit calculator flow over a CreditSelection record, with createSteps fixing the step
 * order brand, cars, car details, dealer, details, result, success and advanceStep called to move
 * on. User callbacks change the record and republish it on recordSubject, whose subscription in
 * the constructor refreshes the data bindings. dispatchState turns state names, like those sent on
 * stateSubject, into navigation or the duration dialog. loadForm builds a new selection from a
 * dealer id, a vehicle id and the brand list; startViewOnly loads a saved request read-only,
 * onRefresh cancels or deletes it, and submitCreditRequest sends the finished selection.
 */
package com.ralvadex.dm.lib.credit.calculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.CatalogVehicleBase;
import com.melvitec.sdk.model.CreditCreateRequest;
import com.melvitec.sdk.model.CreditRequest;
import com.melvitec.sdk.model.CreditType;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.Request;
import com.melvitec.sdk.model.RequestState;
import com.melvitec.sdk.model.RequestType;
import com.ralvadex.dm.lib.ArrayRes;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.PluralsRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.w.i.credit.CreditRequest2;
import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.extensions.DealerUtils;
import com.ralvadex.dm.lib.presenters.DealerBaseActivity;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CreditCalculatorPresenter extends DealerBaseActivity<SearchFilter, CreditSelection> {
	/**
	 * Set by updateFromState from whether months is chosen, not from whether a vehicle is chosen.
	 */
	public final ObservableBoolean hasVehicle = new ObservableBoolean(false);
	/**
	 * Set when a viewed request is cancelled or done; onRefresh then only deletes it.
	 */
	private final ObservableBoolean finished = new ObservableBoolean(false);
	/**
	 * Kept here for the brand and vehicle lookups in loadForm, fetchVehiclesForBrand and the state
	 * loaders.
	 */
	private final CatalogRepository catalog;
	/**
	 * Used to fetch a dealer by id in the state loaders and to refresh dealers after a submit.
	 */
	private final DealersInteractor dealers;

	/**
	 * Not set by the constructor; must be assigned before dispatchState runs.
	 */
	Navigator navigator;

	/**
	 * Not set by the constructor; onStop, onDurationSelected and submitCreditRequest need it
	 * assigned.
	 */
	Analytics tracker;

	/**
	 * Not set by the constructor; formatAmount, and so getAmountText, needs it assigned.
	 */
	CurrencyFormatter formatter;

	public CreditCalculatorPresenter(BaseActivity activity, UserSessionManager sessionManager,
			ServicesRequestManager requestManager, CatalogRepository catalog, DealersInteractor dealers) {
		super(activity, sessionManager, requestManager, catalog);

		this.catalog = catalog;
		this.dealers = dealers;

		// Every record published from now on runs updateFromState; errors are only logged through
		// Timber, and the subscription is released with the other disposables.
		addDisposable(recordSubject.subscribe(this::updateFromState, timber.log.Timber::e));
	}

	@Override
	protected CreditSelection createRecord() {
		return new CreditSelection();
	}
	/**
	 * Publishes before advancing so subscribers already see the new brand when the next step runs.
	 */
	public void onBrandSelected(Brand brand) {
		record.setBrand(brand);
		recordSubject.onNext(record);
		advanceStep();
	}

	/**
	 * Same order as onBrandSelected: store, publish, then advance.
	 */
	public void onVehicleSelected(CatalogVehicle vehicle) {
		record.setVehicle(vehicle);
		recordSubject.onNext(record);
		advanceStep();
	}


	@Override
	protected List<Step> createSteps() {
		List<Step> steps = new ArrayList<>();
		steps.add(createBrandStep());
		steps.add(createCarsStep());
		steps.add(createCarDetailsStep());
		steps.add(createDealerTab());
		steps.add(new DetailsStep(this, "details"));
		steps.add(new ResultStep(this, "result"));
		steps.add(new Step("success"));
		return steps;
	}

	/**
	 * Overridable, like the cars and car details factories below, so a subclass can supply its own
	 * first three steps.
	 */
	protected Step createBrandStep() {
		return new BrandStep(this, "brand");
	}

	protected Step createCarsStep() {
		return new CarsStep(this, "cars");
	}

	protected Step createCarDetailsStep() {
		return new CarDetailsStep(this, "car_details");
	}


	/**
	 * Needs a selected vehicle; the label comes from its currency code.
	 */
	private String currencyLabelOf(CreditSelection credit) {
		return formatCurrencyLabel(credit.getVehicle().getCurrencyCode());
	}

	/**
	 * Marks the request finished when it is CANCELLED or DONE, which later decides in onRefresh
	 * whether it is cancelled before deletion, and shows its status text.
	 */
	private void checkRequestFinished(CreditRequest request) {
		finished.set(request.getStatus() == RequestState.CANCELLED ||
				request.getStatus() == RequestState.DONE);
		message.set(buildStatusText(request.getStatus()));
	}

	private void updateFromState(CreditSelection credit) {
		notifyPropertyChanged(BindingVariables.presenter);
		// Example: months 36 sets true; months cleared by DetailsStep.cancel sets false.
		hasVehicle.set(credit.getMonths() != null);
	}

	@Override
	public void onStop() {
		tracker.logEvent(StringRes.event_credit_close);
		super.onStop();
	}
	
	@Override
	protected void dispatchState(String newState) {
		switch (newState) {
			case "brand":
				navigator.navigateTo("KEY_BRAND");
				break;
			case "cars":
				navigator.navigateTo("KEY_CARS");
				break;
			case "details":
				navigator.navigateTo("KEY_DETAILS");
				break;
			case "car_details":
				// Only navigates when a vehicle is chosen, passing it serialized under
				// CATALOG_VEHICLE.
				if (record.getVehicle() != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("CATALOG_VEHICLE", record.getVehicle());
					navigator.replaceWith(new ScreenStruct("KEY_CAR_DETAILS", bundle));
				}
				break;
			case "duration":
				// The resource holds durations in years; they are boxed into a list so the dialog
				// can take them from a single-item Observable.
				List<Integer> durations = new ArrayList<>();
				int[] durationStrings = getContext().getResources().getIntArray(ArrayRes.credit_durations);
				for (int d : durationStrings) {
					durations.add(d);
				}

				// Each row shows the plural years string for its value, for example 3 as quantity
				// 3.
				SelectionDialog<Integer> dialog = new SelectionDialog<>(getContext(), new SimpleRecyclerAdapter<Integer>(getContext(), null, LayoutIds.item_credit_duration) {
					@Override
					public void bindItem(View view, int position, Integer item) {
						String duration = CreditCalculatorPresenter.this.getContext().getResources()
								.getQuantityString(PluralsRes.years, item, item);
						androidx.databinding.DataBindingUtil.bind(view).setVariable(BindingVariables.text, duration);
					}
				}, io.reactivex.Observable.just(durations), getContext().getString(StringRes.credit_duration_title));

				dialog.setCallback(new SelectionDialog.Callback2<Integer>() {
					@Override
					public void onSelected(Integer item) {
						// The dialog offers years, the record keeps months
						onDurationSelected(item * 12);
					}

					@Override
					public void onCancel() {
						// Do nothing
					}
				});
				dialog.show();
				break;
			case "payment":
				navigator.navigateTo("KEY_DETAILS_PAYMENT");
				break;
			default:
				super.dispatchState(newState);
				break;
		}
	}

	/**
	 * Emits the details state directly, without going through the step order.
	 */
	public void onDetailsClicked() {
		stateSubject.onNext("details");
	}

	public void refreshView() {
		advanceStep();
	}

	/**
	 * Without a brand returns an empty list at once; otherwise queries the credit catalog for the
	 * brand, narrowed by the dealer id when a dealer is set and null otherwise, on the io
	 * scheduler.
	 */
	public io.reactivex.Observable<List<CatalogVehicle>> fetchVehiclesForBrand() {
		if (record.getBrand() != null) {
			String dealerId = record.getDealer() != null ? record.getDealer().getId() : null;
			return catalog.getCatalogVehicles(CatalogType.CREDIT, record.getBrand().getId(), dealerId)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.toObservable();
		} else {
			return io.reactivex.Observable.just(new ArrayList<>());
		}
	}

	/**
	 * Empty when no vehicle is chosen.
	 */
	public Optional<Double> getVehiclePrice() {
		return Optional.ofNullable(record.getVehicle())
				.map(CatalogVehicleBase::getPrice);
	}

	/**
	 * Null stays null; otherwise the amount is formatted as a float in the currency from
	 * getCurrencyCode.
	 */
	protected String formatAmount(Integer amount) {
		return amount != null ?
				formatter.formatCurrency(((float) amount), getCurrencyCode()) : null;
	}

	/**
	 * Maps every published record to its vehicle's currency code, so each record needs a vehicle.
	 */
	public io.reactivex.Observable<String> observeCurrencyCode() {
		return recordSubject
				.map(credit -> credit.getVehicle().getCurrencyCode());
	}

	/**
	 * Unlike observeCurrencyCode, tolerates a missing record or vehicle and then returns an empty
	 * code.
	 */
	public String getCurrencyCode() {
		return record == null || record.getVehicle() == null ?
				"" : record.getVehicle().getCurrencyCode();
	}

	/**
	 * Maps each published record through currencyLabelOf, so each record needs a vehicle.
	 */
	public io.reactivex.Observable<String> observeCurrencyLabel() {
		return recordSubject
				.map(this::currencyLabelOf);
	}

	private String formatCurrencyLabel(String code) {
		// Currency.getInstance throws IllegalArgumentException for a code it does not know; the
		// symbol is taken for the default locale and put into the currency_label text.
		return getContext().getString(StringRes.currency_label, Currency.getInstance(code).getSymbol(Locale.getDefault()));
	}

	/**
	 * Raw digits for the input field, unlike the formatted getAmountText: 15000 gives "15000" and
	 * a null amount gives an empty text.
	 */
	public io.reactivex.Observable<String> observeAmountText() {
		return recordSubject
				.map(req -> {
					Integer amount = req.getAmount();
					return amount == null ? "" : amount.toString();
				});
	}

	public String getAmountText() {
		return formatAmount(record.getAmount());
	}

	public String getDurationText() {
		// Months are shown as whole years by integer division: 36 gives 3, 30 gives 2 and 6 gives
		// 0.
		return record.getMonths() != null ?
				getContext().getResources().getQuantityString(PluralsRes.years,
						record.getMonths() / 12, record.getMonths() / 12) : null;
	}

	public void onDurationClicked() {
		stateSubject.onNext("duration");
	}

	/**
	 * Takes months, not years; the dialog passes years times 12.
	 */
	public void onDurationSelected(int duration) {
		tracker.logEvent(StringRes.event_credit_duration);
		record.setMonths(duration);
		recordSubject.onNext(record);
	}

	/**
	 * Called by DealerSearchPresenter once its dealer search completes.
	 */
	public void onDealersLoaded() {
		advanceStep();
	}

	/**
	 * Parses the text, caps it at the vehicle price and stores it through updateAmount.
	 */
	public void onAmountTextChanged(String newVal) {
		Integer amount;
		try {
			amount = Integer.parseInt(newVal);
			// The amount never exceeds the vehicle price
			int vehiclePrice = getVehiclePrice().map(Double::intValue).orElse(amount);
			// Example: price 25000.9 truncates to 25000, so input "30000" is stored as 25000; with
			// no vehicle the fallback is the amount itself and nothing is capped.
			if (amount > vehiclePrice) amount = vehiclePrice;
		} catch (NumberFormatException e) {
			// Text that is not a whole int, including empty text and values beyond int range such
			// as "99999999999", stores null.
			amount = null;
		} catch (NullPointerException ignored) {
			amount = null;
		}
		updateAmount(amount);
	}

	protected void updateAmount(Integer amount) {
		// A null amount is always republished; a non-null one only when it differs from the stored
		// amount.
		if (amount == null || !amount.equals(record.getAmount())) {
			record.setAmount(amount);
			recordSubject.onNext(record);
		}
	}

	public void onAmountChanged(String newVal) {
		// Only a non-empty all-digit text is stored, with no price cap; anything else, such as
		// "12a" or "", clears the amount, and the record is published either way.
		if (!TextUtils.isEmpty(newVal) && TextUtils.isDigitsOnly(newVal)) {
			record.setAmount(Integer.valueOf(newVal));
		} else {
			record.setAmount(null);
		}
		recordSubject.onNext(record);
	}

	/**
	 * Emits the stop state, which dispatchState hands to the superclass.
	 */
	public void onStopClicked() {
		stateSubject.onNext("stop");
	}

	public void submitCreditRequest() {
		// Does nothing for a request opened read-only.
		if (readOnly) return;
		tracker.logEvent(StringRes.event_credit_submit);
		// Submit stays disabled unless the request fails; on success the flow advances instead.
		setSubmitEnabled(false);

		CreditCreateRequest request = new CreditCreateRequest();
		// Needs a chosen vehicle and dealer; a missing amount is sent as 0.
		request.setVehicleId(record.getVehicle().getId());
		request.setDealerId(record.getDealer().getId());
		request.setMonths(record.getMonths());
		request.setAmount(record.getAmount() != null ? record.getAmount() : 0);
		request.setType(CreditType.CREDIT);
		// Creates the request, then refreshes dealers, and delivers the outcome on the main
		// thread.
		io.reactivex.Completable req = requestRepository.createCreditRequest(request)
				.ignoreElement()
				.andThen(io.reactivex.Completable.fromAction(dealers::refresh))
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {
			@Override
			public void onComplete() {
				super.onComplete();
				advanceStep();
			}

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				setSubmitEnabled(true);
			}
		};
		req.subscribeWith(observer);
		addDisposable(observer);
	}

	public void loadForm(SearchFilter filter) {
		// Starts the base presenter with the filter and shows the loading state before the
		// asynchronous load.
		super.start(filter);
		setLoading(true);
		stateSubject.onNext("loading");

		CreditRequest2 request2 = new CreditRequest2();
		request2.setDealerId(filter.getDealerId());
		// The filter's text is used as the vehicle id to look up.
		request2.setVehicleId(filter.getText());

		Single<CreditSelection> stateObserver =
				Single.just(request2)
						.flatMap(this::loadStateFromLookup);

		Single<List<Brand>> brands =
				catalog.getBrands(CatalogType.CREDIT, filter.getDealerId());
		// Waits for both the selection and the brand list, then BrandListCombiner presets the
		// brand if only one exists; a failing brand request fails the whole load, while vehicle
		// and dealer failures were already turned into empty values.
		Single<CreditSelection> loadSingle = Single.zip(stateObserver, brands, BrandListCombiner.INSTANCE)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

		ErrorForwardingSingleObserver<CreditSelection> observer = new ErrorForwardingSingleObserver<CreditSelection>(getBaseActivity(), getSessionManager()) {
			@Override
			public void onSuccess(CreditSelection credit) {
				super.onSuccess(credit);
				// Replaces the record with the loaded one, publishes it and then advances.
				record = credit;
				recordSubject.onNext(record);
				advanceStep();
			}
		};
		loadSingle.subscribeWith(observer);
		addDisposable(observer);
	}

	/**
	 * Turns a saved credit request into a selection by zipping the request with its vehicle and
	 * dealer lookups; the vehicle lookup runs on the io scheduler.
	 */
	protected Single<CreditSelection> loadStateFromRequest(CreditRequest req) {
		return Single.zip(Single.just(req),
				req.getVehicleId() != null ? catalog.getCatalogVehicleFull(CatalogType.CREDIT, req.getVehicleId())
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.map(vehicle -> {
							// Copies the full vehicle into the list model, with its first image,
							// if any, as thumbnail.
							CatalogVehicle catalogVehicle = new CatalogVehicle();
							catalogVehicle.setId(vehicle.getId());
							catalogVehicle.setCurrencySymbol(vehicle.getCurrencySymbol());
							catalogVehicle.setCurrencyCode(vehicle.getCurrencyCode());
							catalogVehicle.setDealersCount(vehicle.getDealersCount());
							catalogVehicle.setName(vehicle.getName());
							catalogVehicle.setPrice(vehicle.getPrice());
							if (vehicle.getImages() != null && !vehicle.getImages().isEmpty()) {
								catalogVehicle.setThumbnail(vehicle.getImages().get(0));
							}
							return catalogVehicle;
						})
						.map(Optional::ofNullable)
						.onErrorReturn(e -> Optional.empty())

						: Single.just(Optional.empty()),
				req.getDealerId() != null ? dealers.getDealer(req.getDealerId())
						.onErrorReturn(e -> new Dealer()) : Single.just(new Dealer()),
				(request, vehicle, dealer) -> {
					// A missing vehicle id or failed lookup leaves the vehicle unset; a missing or
					// failed dealer yields an empty Dealer, which isDealerEmpty keeps out of the
					// selection.
					CreditSelection credit = new CreditSelection();
					if (vehicle.isPresent()) credit.setVehicle((CatalogVehicle) vehicle.get());
					if (!DealerUtils.isDealerEmpty(dealer)) credit.setDealer(dealer);
					credit.setAmount(request.getAmount());
					credit.setMonths(request.getMonths());
					return credit;
				});
	}

	/**
	 * Same mapping as loadStateFromRequest for the lookup built by loadForm, but the vehicle
	 * lookup is not moved to the io scheduler here.
	 */
	protected Single<CreditSelection> loadStateFromLookup(CreditRequest2 req) {
		return Single.zip(Single.just(req),
				req.getVehicleId() != null ? catalog.getCatalogVehicleFull(CatalogType.CREDIT, req.getVehicleId())
						.map(vehicle -> {
							CatalogVehicle catalogVehicle = new CatalogVehicle();
							catalogVehicle.setId(vehicle.getId());
							catalogVehicle.setCurrencySymbol(vehicle.getCurrencySymbol());
							catalogVehicle.setCurrencyCode(vehicle.getCurrencyCode());
							catalogVehicle.setDealersCount(vehicle.getDealersCount());
							catalogVehicle.setName(vehicle.getName());
							catalogVehicle.setPrice(vehicle.getPrice());
							if (vehicle.getImages() != null && !vehicle.getImages().isEmpty()) {
								catalogVehicle.setThumbnail(vehicle.getImages().get(0));
							}
							return catalogVehicle;
						})
						.map(Optional::ofNullable)
						.onErrorReturn(e -> Optional.empty())

						: Single.just(Optional.empty()),
				req.getDealerId() != null ? dealers.getDealer(req.getDealerId()).onErrorReturn(e -> new Dealer()) : Single.just(new Dealer()),
				(request, vehicle, dealer) -> {
					CreditSelection credit = new CreditSelection();
					if (vehicle.isPresent()) credit.setVehicle((CatalogVehicle) vehicle.get());
					if (!DealerUtils.isDealerEmpty(dealer)) credit.setDealer(dealer);
					// Amount and months come from the lookup request itself.
					credit.setAmount(request.getAmount());
					credit.setMonths(request.getMonths());
					return credit;
				});
	}

	@Override
	public void startViewOnly(String id) {
		super.startViewOnly(id);
		setLoading(false);
		Single<CreditSelection> req = requestRepository.getCreditRequest(id)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doOnSuccess(this::checkRequestFinished)
				.flatMap(this::loadStateFromRequest)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

		ErrorForwardingSingleObserver<CreditSelection> observer = new ErrorForwardingSingleObserver<CreditSelection>(getBaseActivity(), getSessionManager()) {
			@Override
			public void onSuccess(CreditSelection credit) {
				super.onSuccess(credit);
				// Replaces and publishes the record without advancing, unlike loadForm.
				record = credit;
				recordSubject.onNext(record);
				setLoading(true);
			}
		};
		req.subscribeWith(observer);
		addDisposable(observer);
	}

	@Override
	protected void onRefresh() {
		// Only a read-only request with an id is removed; otherwise nothing happens.
		if (readOnly && getRequestId() != null) {
			Request request = new Request(getRequestId(), RequestType.CREDIT);
			List<Request> requests = Collections.singletonList(request);
			// A finished request is only deleted, an open one is cancelled first
			io.reactivex.Completable req = finished.get() ?
					requestRepository.deleteRequests(requests) :
					requestRepository.cancelCreditRequest(getRequestId())
							.andThen(requestRepository.deleteRequests(requests));
			req = req.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
			ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {
				@Override
				public void onComplete() {
					super.onComplete();
					// Once removal completes the flow emits stop.
					stateSubject.onNext("stop");
				}
			};
			req.subscribeWith(observer);
			addDisposable(observer);
		}
	}

	/**
	 * Returns the same binding object as the public field.
	 */
	public ObservableBoolean getHasVehicle() {
		return hasVehicle;
	}
}
