/*
 * View model for the user's vehicle list. It combines the stored vehicles with the current
 * selection into a header followed by one item per vehicle, publishes them through an observable
 * list, and tracks the load state. Loading starts from the constructor, and the list is rebuilt
 * whenever either source emits. Deleting a vehicle calls saveVehicleSettings with false, refreshes
 * the vehicles, and then removes it from the list. The other actions hand navigation to the
 * main-screen presenter or open a dialog.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs;
import com.ralvadex.dm.lib.features.cars.ui.VehicleItem;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class VehicleListViewModel extends BaseViewModel {
    /**
     * Holds a HeaderItem followed by VehicleItems; the screen reads it through getAdapter().
     */
    private ObservableList<Object> adapter = new ObservableList<>();
    private final AppConfig appConfig;
    private final ApplicationRepositoryRx applicationRepository;
    private final MainScreenPresenter mainNavigator;
    private final TokenProvider vehicleStore;
    private final UserVehicleStore vehicleRepository;

    public VehicleListViewModel(BaseActivity activity, UserSessionManager sessionStore, UserVehicleStore vehicleRepository, AppConfig appConfig, ApplicationRepositoryRx applicationRepository, TokenProvider vehicleStore, MainScreenPresenter mainNavigator) {
        super(activity, sessionStore);
        this.appConfig = appConfig;
        this.vehicleRepository = vehicleRepository;
        this.applicationRepository = applicationRepository;
        this.vehicleStore = vehicleStore;
        this.mainNavigator = mainNavigator;
        // Calling initialize here starts the subscription as soon as the view model exists, so no
        // separate start call is needed.
        initialize();
    }

    private List<Object> buildVehicleItems(List<UserVehicle> vehicles, Optional<UserVehicle> selected) {
        List<Object> items = new ArrayList<>();
        items.add(new HeaderItem(getContext().getResources().getString(StringRes.my_vehicles_header)));
        // With no selection, selectedId stays null, and equals(null) is false, so no vehicle is
        // marked as selected.
        String selectedId = null;
        if (selected.isPresent()) {
            selectedId = selected.get().getId();
        }
        for (UserVehicle vehicle : vehicles) {
            items.add(new VehicleItem(vehicle, vehicle.getId().equals(selectedId)));
        }
        return items;
    }

    private void removeVehicle(UserVehicle vehicle) {
        this.adapter.remove(vehicle);
    }

    private void loadVehicles() {
        // LOADING is set before subscribing, so it stays until the first combined list or an error
        // arrives.
        this.viewState.setValue(LoadState.LOADING);
        // combineLatest emits only after both the vehicles and the selection streams have emitted
        // once, then again on every change to either.
        addDisposable(Observable.combineLatest(this.vehicleRepository.observeVehicles(), this.vehicleRepository.observeSelection(),
                (vehicles, selected) -> buildVehicleItems(vehicles, selected))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(items -> onVehiclesLoaded(items), error -> onLoadFailed(error)));
    }

    private void onVehiclesLoaded(List<Object> vehicles) {
        this.adapter.replace(vehicles);
        this.viewState.setValue(vehicles.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    private void onLoadFailed(Throwable error) {
        this.viewState.setValue(LoadState.fromError(error));
    }

    public void deleteVehicle(UserVehicle vehicle) {
        // The vehicle is removed from the list on the main thread, and only after both the save
        // and the refresh complete. If either fails, the list is left unchanged.
        Completable request = this.vehicleRepository.saveVehicleSettings(vehicle.getId(), false, null).andThen(this.vehicleRepository.refreshVehicles(true)).ignoreElement().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> removeVehicle(vehicle));
        // The observer is cast to Disposable so it is released along with the view model's other
        // subscriptions.
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager());
        request.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    public ObservableList<Object> getAdapter() {
        return this.adapter;
    }

    public void initialize() {
        loadVehicles();
    }

    public boolean isConnected() {
        // The result comes from the analytics flag of the injected app config.
        return AppConfigLookup.isAnalyticsEnabled(this.appConfig);
    }

    public void openAddVehicle() {
        // Opens the car-connection flow with the ADD_OR_CONNECT option through the main-screen
        // presenter.
        this.mainNavigator.navigateFromMainScreen(ServiceLocator.carsConnectionScreens.open(new CarConnectionInitArgs(ConnectOption.ADD_OR_CONNECT)));
    }

    public void openCarsHelp() {
        this.mainNavigator.emitScreenKey(ServiceLocator.mainScreens.carsHelpScreen);
    }

    public void openVehicleDetails(UserVehicle vehicle) {
        // Shows a RemoveAccessDialog for the vehicle rather than navigating to another screen.
        new RemoveAccessDialog(getContext(), this.vehicleRepository).show(vehicle);
    }

    public void openVehicleSettings(UserVehicle vehicle) {
        this.mainNavigator.navigateToScreen(ServiceLocator.mainScreens.vehicle(vehicle));
    }
}
