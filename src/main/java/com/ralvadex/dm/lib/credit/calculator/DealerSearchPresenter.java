/*
 * Vehicle detail screen inside the credit flow, sharing the calculator presenter's record. When
 * detached it looks for dealers offering credit for the chosen vehicle unless a dealer is already
 * set, preselects a lone match, and then calls the calculator's onDealersLoaded. Vehicle details
 * come from the credit catalog, and the title is the chosen brand's name.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.CatalogVehicleBase;
import com.melvitec.sdk.model.CatalogVehicleFull;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.requests.model.RequestFilter;
import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class DealerSearchPresenter extends VehicleDetailPresenter {
	private final CreditCalculatorPresenter creditPresenter;
	private final CatalogRepository catalogRepository;
	private final DealersInteractor dealerRepository;

	public DealerSearchPresenter(
			BaseActivity activity,
			CreditCalculatorPresenter creditPresenter,
			CurrencyFormatter currencyFormatter,
			StringProvider stringProvider,
			CatalogRepository catalogRepository,
			UserSessionManager RIntlizer,
			DealersInteractor dealerRepository,
			Navigator navigator) {
		super(activity, RIntlizer, currencyFormatter, stringProvider, navigator);
		this.creditPresenter = creditPresenter;
		this.catalogRepository = catalogRepository;
		this.dealerRepository = dealerRepository;

		// Sets the progress text for the credit action from the start.
		progressSubject.onNext(StringRes.credit_vehicle_action);
	}

	protected Completable searchDealers() {
		// Needs a record with a vehicle whenever no dealer is set yet.
		CreditSelection credit = creditPresenter.getRecord();
		RequestFilter filter = creditPresenter.getInitState();
		if (credit.getDealer() == null) {
			CatalogVehicleBase vehicle = credit.getVehicle();
			DealerSearchInfo searchInfo = new DealerSearchInfo();
			searchInfo.setDealerCarId(vehicle.getId());
			searchInfo.setIsCreditAvailable(true);
			searchInfo.setDealers(filter.getTags());
			// Only the BRANDS dealer field is requested.
			searchInfo.setFields(Collections.singletonList(DealerFields.BRANDS));
			List<String> dealers = filter.getTags();
			// The initial state's tags narrow the search to those dealers; with none, the search
			// is limited to the session's national sales company instead.
			if (dealers == null || dealers.isEmpty()) {
				searchInfo.setNationalSalesCompanyId(getSessionManager().getNationalSalesCompanyId());
			}

			// A single matching dealer is preselected
			return dealerRepository
					.searchDealersNearby(searchInfo)
					.doOnSuccess((response) -> {
						// Exactly one result enables the selection; zero or several leave it
						// disabled with the dealer still unset.
						if (response.getResult().size() == 1) {
							credit.setDealer(response.getResult().get(0));
							credit.setEnabled(true);
						} else {
							credit.setEnabled(false);
						}
					})
					.ignoreElement();
		} else {
			// A dealer already chosen, for example one loaded by loadForm, skips the search.
			return Completable.complete();
		}
	}

	@Override
	public void onDetached() {
		// Runs the search, then on the main thread tells the calculator to advance; on error
		// onComplete is not called, so the flow does not advance.
		Completable request = searchDealers()
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		ProgressObserver progress = new ProgressObserver(getBaseActivity(), getSessionManager()) {
			@Override
			public void onComplete() {
				super.onComplete();
				creditPresenter.onDealersLoaded();
			}
		};
		request.subscribeWith(progress);
		addDisposable(progress);
	}

	@Override
	protected Single<CatalogVehicleFull> fetchVehicle(CatalogVehicle vehicle) {
		return catalogRepository.getCatalogVehicleFull(CatalogType.CREDIT, vehicle.getId())
			.subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	@Override
	public Integer getTitleResId() {
		return StringRes.credit_title;
	}

	@Override
	public String getTitle() {
		Brand brand = creditPresenter.getRecord().getBrand();
		return brand != null ? brand.getName() : null;
	}

	@Override
	public boolean hasVehicle() {
		return true;
	}
}
