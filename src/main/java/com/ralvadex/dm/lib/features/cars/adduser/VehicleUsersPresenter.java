/*
 * Backs a screen that lists the other users with access to one vehicle, lets them be removed and
 * starts adding new ones. Setting the vehicle starts a load from the vehicle-users repository. The
 * results are filtered and sorted, kept in accesses and turned into adapter items in the same
 * order, so list indexes and adapter positions stay aligned. Remove requests from item taps or
 * swipes go out on an event stream, and the removal itself runs only when confirmRemoveAccess is
 * called. Contact-permission checks and add-user requests also run as Rx chains whose observers
 * are added to the base class's disposables.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import android.Manifest;

import com.melvitec.sdk.model.AcceptedEula;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.UserVehicleAccess;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.permissions.PermissionHelper;
import com.ralvadex.dm.lib.u.permissions.PermissionStatus;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ItemListAdapter;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.SwipeActionHelper;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.cars.routing.CarIntents;
import com.ralvadex.dm.lib.features.cars.users.VehicleUserItem;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.ProfileUpdateHandler;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VehicleUsersPresenter extends BaseViewModel implements VehicleUserItem.ItemCallback {

    private final VehicleUsersRepositoryRx vehicleUsersRepo;
    private final VehicleUpdateSource vehicleStore;
    private final String currentUserId;
    private final Navigator navigator;
    private final GDPRRepositoryRx gdprRepo;

    /**
     * One shared phone-number utility instance is handed to every list item that buildItems
     * creates.
     */
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    /**
     * Guards requestShare so only one EULA lookup runs at a time; it is set by compareAndSet and
     * cleared in doFinally.
     */
    private AtomicBoolean eulaRequestInFlight = new AtomicBoolean();
    /**
     * Keeps the last EULA version read. It stays null until a response with a EULA arrives and is
     * reused when a later response has none.
     */
    private String eulaVersion;

    /**
     * Event streams for the view. Being PublishSubjects, they lose any event sent while nobody is
     * subscribed, and callers only get hidden read-only views of them.
     */
    private PublishSubject<Object> permissionDeniedSubject = PublishSubject.<Object>create();
    private PublishSubject<UserVehicleAccess> removeSubject = PublishSubject.<UserVehicleAccess>create();
    private PublishSubject<Object> permissionGrantedSubject = PublishSubject.<Object>create();

    private CompositeAdapter adapter;
    private RecyclerViewConfig listView;

    /**
     * Filtered, sorted accesses from the last successful load, in the same order as the adapter
     * items. It is null until that load completes, so swipe, refresh and remove handling depend on
     * the load having finished.
     */
    private List<UserVehicleAccess> accesses;
    /**
     * Must be set through setVehicle before loading, sharing or removing, since each of these uses
     * its id.
     */
    private UserVehicle vehicle;


    public VehicleUsersPresenter(BaseActivity activity,
                                 UserSessionManager sessionManager,
                                 VehicleUsersRepositoryRx vehicleUsers,
                                 GDPRRepositoryRx gdprRepo,
                                 VehicleUpdateSource vehicleStore,
                                 AppPreferences2 preferences,
                                 Navigator navigator) {
        super(activity, sessionManager);
        this.vehicleUsersRepo = vehicleUsers;
        this.vehicleStore = vehicleStore;
        this.gdprRepo = gdprRepo;
        this.navigator = navigator;

        adapter = new CompositeAdapter();
        // Runs after the adapter exists because it registers the VehicleUserItem type on it;
        // subclasses may override it.
        setupAdapter();

        // Read once here. The filter compares each access id against it, so a null id hides no
        // one.
        currentUserId = preferences.getUserId();

        RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);
        builder.setItemTouchHelper(new SwipeActionHelper(activity, new SwipeActionHelper.SwipeListener() {
            @Override
            public void onSwiped(int position) {
                // Swipe positions index straight into accesses because buildItems keeps the list
                // order.
                onRemoveClicked(accesses.get(position));
            }

            // Only guest accesses can be removed by swiping.
            @Override
            public boolean canSwipe(int position) {
                UserVehicleAccess userVehicleAccess = accesses.get(position);
                return userVehicleAccess.getAccessType() == VehicleAccessType.GUEST;
            }
        }));
        builder.setHasFixedSize(true);
        listView = builder.build(activity);
    }

    protected void setupAdapter() {
        adapter.addItemType(new ItemListAdapter<VehicleUserItem>
                (VehicleUserItem.class, getContext(), LayoutIds.vehicleUserItemLayout, null));
    }


    /**
     * Loads the vehicle's users, filters and sorts them, and marks the view LOADING on subscribe.
     * The result is delivered on the main thread so showAccesses can touch the adapter. Errors go
     * first to ProfileUpdateHandler and are then logged with Timber.
     */
    protected void loadAccesses() {
        Single accessesSingle = vehicleUsersRepo.loadVehicleUsersAsync(vehicle.getId(), true)
                .map(list -> filterAndSortAccesses(list))
                .doOnSubscribe(disposable -> setLoadingState(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<List<UserVehicleAccess>> observer =
                new ErrorForwardingSingleObserver<List<UserVehicleAccess>>(
                        new ProfileUpdateHandler(getBaseActivity(), getNavigator())) {

                    @Override
                    public void handleError(Throwable throwable) {
                        super.handleError(throwable);
                        timber.log.Timber.e(throwable);
                    }

                    @Override
                    public void onSuccess(List<UserVehicleAccess> data) {
                        super.onSuccess(data);
                        showAccesses(data);
                    }
                };
        accessesSingle.subscribeWith(observer);
        // Added to the base class's disposables so this request can be cancelled together with the
        // others.
        addDisposable((Disposable) observer);
    }

    // Hides the current user and orders the rest by access type.
    private List<UserVehicleAccess> filterAndSortAccesses(List<UserVehicleAccess> response) {
        final List<UserVehicleAccess> filteredAccesses = new ArrayList<>();
        for (UserVehicleAccess access : response) {
            if (!access.getId().equals(currentUserId)) {
                filteredAccesses.add(access);
            }
        }
        // Orders users by the declaration order of their access type; ordinals are small, so the
        // subtraction cannot overflow. For example, ordinals 2 and 0 give 2, which puts the first
        // user after the second. Collections.sort is stable, so users of equal type keep the
        // repository's order.
        Collections.sort(filteredAccesses, (o1, o2) -> o1.getAccessType().ordinal() - o2.getAccessType().ordinal());

        return filteredAccesses;
    }


    public RecyclerViewConfig getListView() {
        return listView;
    }

    protected void showAccesses(List<UserVehicleAccess> accesses) {
        // Replaces the whole list and redraws all rows, so positions match accesses again.
        viewState.setValue(LoadState.READY);
        this.accesses = accesses;
        adapter.setItems(buildItems(accesses));
        adapter.notifyDataSetChanged();
    }

    protected List<VehicleUserItem> buildItems(List<UserVehicleAccess> accesses) {
        List<VehicleUserItem> items = new ArrayList<>();
        for (UserVehicleAccess access : accesses) {
            items.add(new VehicleUserItem(access, getContext(), this, phoneUtil));
        }
        return items;
    }

    public void setVehicle(UserVehicle vehicle) {
        this.vehicle = vehicle;
        loadAccesses();
    }

    /**
     * Redraws only the row for one access. indexOf relies on UserVehicleAccess equality, and an
     * access not in the list (index -1) is ignored.
     */
    public void refreshAccess(UserVehicleAccess access) {
        int accessIndex = accesses.indexOf(access);
        if (accessIndex >= 0) {
            adapter.notifyItemChanged(accessIndex);
        }
    }

    public io.reactivex.Observable<UserVehicleAccess> getRemoveEvents() {
        return removeSubject.hide();
    }

    public io.reactivex.Observable<Object> getPermissionGrantedEvents() {
        return permissionGrantedSubject.hide();
    }

    public io.reactivex.Observable<Object> getPermissionDeniedEvents() {
        return permissionDeniedSubject.hide();
    }

    /**
     * Only emits the access on the remove stream; nothing is removed until confirmRemoveAccess is
     * called. Both item taps and swipes arrive here.
     */
    @Override
    public void onRemoveClicked(UserVehicleAccess access) {
        removeSubject.onNext(access);
    }

    /**
     * Requests READ_CONTACTS. A grant maps straight to GRANTED; otherwise the helper's status
     * stream for that permission is observed, and only its first status is used. GRANTED fires the
     * granted event, BLOCKED_OR_NEVER_ASKED fires the denied event, and any other status emits
     * nothing.
     */
    public void checkContactsPermission() {
        Single permissionSingle = PermissionHelper.requestPermissions(getBaseActivity(), Manifest.permission.READ_CONTACTS)
                .flatMap(granted -> mapPermissionResult(granted))
                .firstOrError()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<PermissionStatus> observer =
                new ErrorForwardingSingleObserver<PermissionStatus>(getBaseActivity(), getNavigator()) {
                    @Override
                    public void onSuccess(PermissionStatus status) {
                        super.onSuccess(status);
                        if (status == PermissionStatus.GRANTED) {
                            permissionGrantedSubject.onNext(new Object());
                        } else if (status == PermissionStatus.BLOCKED_OR_NEVER_ASKED) {
                            permissionDeniedSubject.onNext(new Object());
                        }
                    }
                };
        permissionSingle.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    private ObservableSource mapPermissionResult(Boolean granted) {
        if (granted) {
            return io.reactivex.Observable.just(PermissionStatus.GRANTED);
        } else {
            return PermissionHelper.observePermission(getBaseActivity(), Manifest.permission.READ_CONTACTS);
        }
    }

    /**
     * Starts the add-car-user screen for the given value after fetching the accepted EULAs. A call
     * made while a fetch is still running is dropped, not queued.
     */
    public void requestShare(String value) {
        if (eulaRequestInFlight.compareAndSet(false, true)) {
            // doFinally clears the in-flight flag on success, error or disposal, so a failed fetch
            // does not block later shares.
            Single eulaSingle = gdprRepo.getAcceptedEulas()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(() -> clearEulaRequest())
                    .map(AcceptedEulasResponse::getAcceptedEulas);

            ErrorForwardingSingleObserver<List<AcceptedEula>> observer =
                    new ErrorForwardingSingleObserver<List<AcceptedEula>>(getBaseActivity(), getNavigator()) {
                        @Override
                        public void onSuccess(List<AcceptedEula> data) {
                            super.onSuccess(data);
                            // Only the first accepted EULA is read; with an empty list or no EULA
                            // object, the earlier eulaVersion is kept.
                            if (!data.isEmpty()) {
                                if (data.get(0).getEula() != null) {
                                    eulaVersion = data.get(0).getEula().getVersion();
                                }
                            }

                            // Launches even when no version was found, passing eulaVersion as it
                            // stands, possibly null.
                            CarIntents.startAddCarUser(getActivity(),
                                    value,
                                    vehicle.getId(),
                                    eulaVersion);
                        }
                    };
            eulaSingle.subscribeWith(observer);
            addDisposable((Disposable) observer);
        }
    }

    private void clearEulaRequest() {
        eulaRequestInFlight.set(false);
    }

    /**
     * The disposable is not used; the parameter only matches the doOnSubscribe callback shape.
     */
    private void setLoadingState(Disposable disposable) {
        viewState.setValue(LoadState.LOADING);
    }


    public void confirmRemoveAccess(UserVehicleAccess access) {
        removeAccess(access);
    }

    /**
     * Removes the user's access on the server. On completion, on the main thread, it tells the
     * vehicle store the vehicle changed and drops the row locally. Failures go to
     * ProfileUpdateHandler and leave the list as it was.
     */
    private void removeAccess(final UserVehicleAccess access) {
        io.reactivex.Completable remove = vehicleUsersRepo.removeUserAsync(vehicle.getId(),
                access.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        final ProgressObserver progressObserver = new ProgressObserver(
                getBaseActivity(), new ProfileUpdateHandler(getBaseActivity(), getNavigator())) {
            @Override
            public void onComplete() {
                super.onComplete();
                vehicleStore.updateVehicle(vehicle);

                int accessIndex = accesses.indexOf(access);
                if (accessIndex >= 0) {
                    // Removing from accesses and from the adapter at the same index keeps the two
                    // aligned for later swipes.
                    accesses.remove(accessIndex);
                    adapter.removeItemAt(accessIndex);
                }

                // Closes the screen once no other users remain; for example, removing the only row
                // leaves zero items.
                if (adapter.getItemCount() <= 0) {
                    navigator.finish();
                }
            }
        };

        remove.subscribeWith(progressObserver);
        addDisposable((Disposable) progressObserver);
    }

}
