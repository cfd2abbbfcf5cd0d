/*
 * Keeps a grouped list of the user's requests up to date and routes taps, service picks and
 * deletions. Each repository emission is wrapped in item view models. Those are split into active
 * and closed groups under headers, newest first, while calendar reminders are synced. The result
 * replaces items, and the loading and empty subjects are updated. Opening a request first checks
 * the linked vehicle for some request types, so that an unproven vehicle leads to the vehicle
 * screen instead.
 */
package com.ralvadex.dm.lib.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitec.sdk.model.AutoPartRequest;
import com.melvitec.sdk.model.InsuranceRequest;
import com.melvitec.sdk.model.MaintenanceRequest;
import com.melvitec.sdk.model.RequestInfo;
import com.melvitec.sdk.model.RequestState;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.ServiceRequestV1;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.extensions.RequestInfoExtensionsKt;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveArguments;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;
import com.ralvadex.dm.lib.requests.model.DateRangeRequest;
import com.ralvadex.dm.lib.requests.model.RequestItemViewModel;
import com.ralvadex.dm.lib.requests.submit.RequestSubmitter;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.config.defaults.ServicesAvailability;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.w.i.screens.CreditNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestListPresenter extends BaseViewModel {

	/**
	 * Starts true and turns false after the first list arrives; empty has no value until then.
	 */
	public io.reactivex.subjects.BehaviorSubject<Boolean> loading = io.reactivex.subjects.BehaviorSubject.createDefault(true);
	public io.reactivex.subjects.BehaviorSubject<Boolean> empty = io.reactivex.subjects.BehaviorSubject.create();
	public ObservableList<Object> items = new ObservableList<>();

	private final Navigator navigator;
	private final ServicesRequestManager requestRepository;
	private final RequestSubmitter requestDeleter;
	private final UserVehicleStore vehicleRepository;
	private final DateTextFormatter vehicleMapper;

	public RequestListPresenter(BaseActivity activity, Navigator navigator, UserSessionManager sessionManager,
								RequestSubmitter deleter, ServicesRequestManager serviceRequests, UserVehicleStore vehicles,
								DateTextFormatter mapper) {
		super(activity, sessionManager);
		this.navigator = navigator;
		this.requestDeleter = deleter;
		this.requestRepository = serviceRequests;
		this.vehicleRepository = vehicles;
		this.vehicleMapper = mapper;

		// Both map steps run on whatever thread observeRequests emits on. Only the observer is
		// moved to the main thread, where items can be changed.
		io.reactivex.Observable<List<Object>> requestsData = requestRepository.observeRequests()
				.map(this::wrapRequests)
				.map(this::buildRequestItems)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

		// Each emission replaces the whole list, so items always mirrors the latest snapshot
		// rather than adding to it.
		ErrorForwardingObserver<List<Object>> observer = new ErrorForwardingObserver<List<Object>>(getBaseActivity(), getSessionManager()) {
			@Override
			public void onNext(List<Object> list) {
				super.onNext(list);
				items.setAll(list);
				loading.onNext(false);
				empty.onNext(list.isEmpty());
			}
		};
		requestsData.subscribeWith(observer);
		addDisposable(observer);
	}

	/**
	 * Used as flatMap targets in openRequest to turn a loaded request into its vehicle lookup.
	 */
	private io.reactivex.SingleSource vehicleFromService(ServiceRequestV1 service) {
		return vehicleRepository.fetchVehicle(service.getVehicleId());
	}

	private io.reactivex.SingleSource vehicleFromMaintenance(MaintenanceRequest request) {
		return vehicleRepository.fetchVehicle(request.getVehicleId());
	}

	private io.reactivex.SingleSource vehicleFromInsurance(InsuranceRequest request) {
		return vehicleRepository.fetchVehicle(request.getVehicleId());
	}

	private io.reactivex.SingleSource vehicleFromAutoPart(AutoPartRequest request) {
		return vehicleRepository.fetchVehicle(request.getVehicleId());
	}

	/**
	 * Works only when reminders are enabled and can be added, and only for service maintenance,
	 * test drive and service requests. Accepted or accepted-with-changes adds a reminder keyed by
	 * request id. Cancelled removes it, and other statuses leave it as is.
	 */
	private void scheduleReminders(RequestItemViewModel item) {
		if (DisplayUtils2.isRemindersEnabled(getBaseActivity())) {
			if (DisplayUtils2.canAddReminders(getBaseActivity())) {
				RequestInfo info = item.getRequestInfo();
				if (info.getType() == RequestType.SERVICE_MAINTENANCE ||
						info.getType() == RequestType.TEST_DRIVE ||
						info.getType() == RequestType.SERVICE) {
					if (info.getStatus() == RequestState.ACCEPTED ||
							info.getStatus() == RequestState.ACCEPTED_WITH_CHANGES) {
						DateRangeRequest dates = new DateRangeRequest(
								DateTimeUtilsKt.parseDate(info.getDateStart()), DateTimeUtilsKt.parseDate(info.getDateEnd()));
						// A null dealer name or address becomes an empty string before formatting
						// the description.
						String dealerName = "";
						String dealerAddress = "";
						if (info.getDealer().getName() != null) {
							dealerName = info.getDealer().getName();
						}
						if (info.getDealer().getAddress() != null) {
							dealerAddress = info.getDealer().getAddress();
						}
						String details = getActivity().getString(StringRes.requestReminderDescription, dealerName, dealerAddress, "");
						// offsets of the calendar reminders
						ArrayList<Integer> reminders = new ArrayList<>();
						reminders.add(1440);
						reminders.add(120);
						DisplayUtils2.addReminder(getBaseActivity(), getString(item.getTitleRes()), details,
								dates, info.getId(), reminders);
					} else if (info.getStatus() == RequestState.CANCELLED) {
						DisplayUtils2.removeReminder(getBaseActivity(), info.getId());
					}
				}
			}
		}
	}

	/**
	 * Rows show each service's icon and title. Picking one navigates to the new-request screen
	 * built for that service type, while cancelling does nothing.
	 */
	private void showServicePicker(List<ServicesItem> availableServices) {
		final SelectionDialog<ServicesItem> dialog = new SelectionDialog<>(getContext(),
				new SimpleRecyclerAdapter<ServicesItem>(getContext(), availableServices, LayoutIds.serviceListItem) {

					@SuppressWarnings("ConstantConditions")
					@Override
					public void bindItem(View view, int pos, ServicesItem item) {
						ImageView image = view.findViewById(ViewIds.serviceIcon);
						image.setImageResource(ServicesAvailability.getIcon(item));
						TextView name = view.findViewById(ViewIds.serviceName);
						name.setText(ServicesAvailability.getTitle(item));
					}
				}, getBaseActivity().getString(StringRes.chooseServiceTitle));
		dialog.setCallback(new SelectionDialog.Callback<ServicesItem>() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onItemSelected(ServicesItem item) {
				ScreenStruct screen = null;
				switch (item) {
					case SPARE_PARTS:
						screen = ServiceLocator.partsAccessoriesScreens.createNewRequest();
						break;
					case TEST_DRIVE:
						screen = TestDriveArguments.createDefault();
						break;
					case MAINTENANCE:
						screen = ServiceLocator.maintenanceScreens.mainScreen();
						break;
					case INSURANCE:
						screen = ServiceLocator.insuranceScreens.openNewRequestEmpty();
						break;
					case REPAIR:
						screen = ServiceLocator.repairScreens.repairRoute();
						break;
					case LOAN:
						screen = CreditNavigation.creditScreen();
						break;
					case LIFESTYLE:
						screen = ServiceLocator.telematicsHolder.lifestyleRoute();
						break;
					default:
						break;
				}

				navigator.navigateTo(screen);
			}
		});
		dialog.show();
	}

	/**
	 * One view model per request, in input order; an empty input gives an empty list.
	 */
	protected List<RequestItemViewModel> wrapRequests(List<RequestInfo> requests) {
		List<RequestItemViewModel> list = new ArrayList<>();
		for (RequestInfo info : requests) {
			list.add(new RequestItemViewModel(info, vehicleMapper));
		}
		return list;
	}

	/**
	 * The Completable has no observeOn, so the callbacks run wherever it completes. The base
	 * observer's handling runs before the log line in each callback.
	 */
	public void deleteRequest(RequestItemViewModel request) {
		io.reactivex.Completable action = requestDeleter.submit(request.getRequestInfo());
		ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {
			@Override
			public void onError(Throwable exception) {
				super.onError(exception);
				timber.log.Timber.e(exception, "Deletion failed");
			}

			@Override
			public void onComplete() {
				super.onComplete();
				timber.log.Timber.d("Deletion completed");
			}
		};
		action.subscribeWith(observer);
		addDisposable(observer);
	}

	/**
	 * Example: active a (date 3), closed b (date 1), active c (date 5) give [active header, c, a,
	 * closed header, b]. A header appears only when its group is non-empty, so empty input returns
	 * an empty list and sets empty to true.
	 */
	protected List<Object> buildRequestItems(List<RequestItemViewModel> requests) {
		List<Object> list = new ArrayList<>();
		if (!requests.isEmpty()) {
			List<RequestItemViewModel> active = new ArrayList<>();
			List<RequestItemViewModel> closed = new ArrayList<>();

			for (RequestItemViewModel item : requests) {
				if (RequestInfoExtensionsKt.isActiveRequest(item.getRequestInfo())) {
					active.add(item);
				} else {
					closed.add(item);
				}
				// Reminder failures are caught per item, so one bad item cannot stop grouping or
				// the list update.
				try {
					scheduleReminders(item);
				} catch (Throwable ex) {
					timber.log.Timber.e(ex);
				}
			}

			if (!active.isEmpty()) {
				HeaderItem header = new HeaderItem(getBaseActivity().getString(StringRes.activeRequestsHeader));
				list.add(header);
				// Arguments are reversed in the comparator, so later dates come first.
				Collections.sort(active, (o1, o2) -> o2.getDate().compareTo(o1.getDate()));
				list.addAll(active);
			}

			if (!closed.isEmpty()) {
				HeaderItem header = new HeaderItem(getBaseActivity().getString(StringRes.closedRequestsHeader));
				list.add(header);
				Collections.sort(closed, (o1, o2) -> o2.getDate().compareTo(o1.getDate()));
				list.addAll(closed);
			}
		}

		return list;
	}

	/**
	 * Fetches the available services with a progress observer, then shows the picker on the main
	 * thread.
	 */
	public void loadServices() {
		io.reactivex.Single<List<ServicesItem>> action = requestRepository.getServices().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		ProgressSingleObserver<List<ServicesItem>> observer = new ProgressSingleObserver<List<ServicesItem>>(getBaseActivity(), getSessionManager()) {
			@Override
			public void onSuccess(List<ServicesItem> availableServices) {
				super.onSuccess(availableServices);
				showServicePicker(availableServices);
			}
		};
		action.subscribeWith(observer);
		addDisposable(observer);
	}

	/**
	 * Maintenance, service, auto part and insurance requests are loaded and then their vehicle is
	 * fetched. Any failure in either becomes Optional.empty, so navigation still goes to the
	 * request screen. Test drive, lifestyle and credit navigate directly, and other types do
	 * nothing.
	 */
	@SuppressWarnings("ConstantConditions")
	public void openRequest(RequestInfo request) {

		switch (request.getType()) {
			case SERVICE_MAINTENANCE: {
				io.reactivex.Single<Optional<UserVehicle>> action = requestRepository.getMaintenanceRequest(request.getId())
						.flatMap(this::vehicleFromMaintenance)
						.map(Optional::of).onErrorReturnItem(Optional.empty()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
				ProgressSingleObserver<Optional<UserVehicle>> observer = new ProgressSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getSessionManager()) {
					@Override
					public void onSuccess(Optional<UserVehicle> vehicleOptional) {
						super.onSuccess(vehicleOptional);
						// Only a present vehicle in the UNPROVEN state diverts to the vehicle sync
						// screen.
						if (vehicleOptional.isPresent() && vehicleOptional.get().getState() == UserVehicleState.UNPROVEN) {
							navigator.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(vehicleOptional.get()));
						} else {
							navigator.navigateTo(ServiceLocator.maintenanceScreens.mainScreenWithRequest(request.getId()));
						}
					}
				};
				action.subscribeWith(observer);
				addDisposable(observer);
			}
			break;
			case SERVICE: {
				io.reactivex.Single<Optional<UserVehicle>> action = requestRepository.getServiceRequest(request.getId())
						.flatMap(this::vehicleFromService)
						.map(Optional::of).onErrorReturnItem(Optional.empty()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
				ProgressSingleObserver<Optional<UserVehicle>> observer = new ProgressSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getSessionManager()) {
					@Override
					public void onSuccess(Optional<UserVehicle> vehicleOptional) {
						super.onSuccess(vehicleOptional);
						if (vehicleOptional.isPresent() && vehicleOptional.get().getState() == UserVehicleState.UNPROVEN) {
							navigator.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(vehicleOptional.get()));
						} else {
							navigator.navigateTo(ServiceLocator.repairScreens.repairForServiceRoute(request.getId()));
						}
					}
				};
				action.subscribeWith(observer);
				addDisposable(observer);
			}
			break;
			case AUTO_PART: {
				io.reactivex.Single<Optional<UserVehicle>> action = requestRepository.getAutoPartRequest(request.getId())
						.flatMap(this::vehicleFromAutoPart)
						.map(Optional::of).onErrorReturnItem(Optional.empty()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
				ProgressSingleObserver<Optional<UserVehicle>> observer = new ProgressSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getSessionManager()) {
					@Override
					public void onSuccess(Optional<UserVehicle> vehicleOptional) {
						super.onSuccess(vehicleOptional);
						if (vehicleOptional.isPresent() && vehicleOptional.get().getState() == UserVehicleState.UNPROVEN) {
							navigator.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(vehicleOptional.get()));
						} else {
							navigator.navigateTo(ServiceLocator.partsAccessoriesScreens.createExistingRequest(request.getId()));
						}
					}
				};
				action.subscribeWith(observer);
				addDisposable(observer);
			}
			break;
			case TEST_DRIVE:
				navigator.navigateTo(TestDriveArguments.createWithServiceId(request.getId()));
				break;
			case LIFESTYLE:
				navigator.navigateTo(ServiceLocator.telematicsHolder.serviceRoute(request.getId()));
				break;
			case INSURANCE: {
				io.reactivex.Single<Optional<UserVehicle>> action = requestRepository.getInsuranceRequest(request.getId())
						.flatMap(this::vehicleFromInsurance)
						.map(Optional::of).onErrorReturnItem(Optional.empty()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
				ProgressSingleObserver<Optional<UserVehicle>> observer = new ProgressSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getSessionManager()) {
					@Override
					public void onSuccess(Optional<UserVehicle> vehicleOptional) {
						super.onSuccess(vehicleOptional);
						if (vehicleOptional.isPresent() && vehicleOptional.get().getState() == UserVehicleState.UNPROVEN) {
							navigator.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(vehicleOptional.get()));
						} else {
							navigator.navigateTo(ServiceLocator.insuranceScreens.openExistingRequest(request.getId()));
						}
					}
				};
				action.subscribeWith(observer);
				addDisposable(observer);
			}
			break;
			case CREDIT:
				navigator.navigateTo(CreditNavigation.creditScreenForService(request.getId()));
				break;
			default:
				break;
		}
	}

}
