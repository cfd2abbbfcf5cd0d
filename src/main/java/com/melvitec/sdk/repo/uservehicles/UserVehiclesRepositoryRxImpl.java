/*
 * Adapts the blocking UserVehiclesRepository to RxJava. Each Single or Completable waits until it
 * is subscribed, then makes the blocking call on the subscribing thread, since no scheduler is
 * applied here. A thrown RemotoApiException reaches the subscriber as onError. observeVehicles
 * connects the repository's listener callbacks to an Observable, one listener per subscriber.
 */
package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Vehicle;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.util.List;

public class UserVehiclesRepositoryRxImpl implements UserVehiclesRepositoryRx {

    private final UserVehiclesRepository userVehiclesRepository;

    public UserVehiclesRepositoryRxImpl(UserVehiclesRepository userVehiclesRepository) {
        this.userVehiclesRepository = userVehiclesRepository;
    }

    private Vehicle createVehicleBlocking(CreateVehicleForm form) throws RemotoApiException {
        return userVehiclesRepository.createVehicle(form);
    }

    private void clearBlocking() {
        userVehiclesRepository.clear();
    }

    private Vehicle getVehicleBlocking(String id) throws RemotoApiException {
        return userVehiclesRepository.getVehicle(id);
    }

    private List<Vehicle> getVehiclesBlocking() throws RemotoApiException {
        return userVehiclesRepository.getVehicles();
    }

    private List<Vehicle> loadVehiclesBlocking(boolean forceReload) throws RemotoApiException {
        return userVehiclesRepository.loadVehicles(forceReload);
    }

    @Override
    public Single<List<Vehicle>> getVehicles() {
        return Single.fromCallable(this::getVehiclesBlocking);
    }

    @Override
    public Single<List<Vehicle>> loadVehicles(boolean forceReload) {
        // forceReload is captured when the Single is created, and each subscription makes its own
        // call.
        return Single.fromCallable(() -> loadVehiclesBlocking(forceReload));
    }

    @Override
    public Single<Vehicle> createVehicle(CreateVehicleForm form) {
        return Single.fromCallable(() -> createVehicleBlocking(form));
    }

    @Override
    public Completable clear() {
        return Completable.fromAction(this::clearBlocking);
    }

    /**
     * Runs as the emitter's disposable, so after a downstream dispose, or after a terminal event
     * from this emitter, the listener is removed and the repository no longer holds a reference to
     * it.
     */
    private void disposeListener(UserVehiclesRepository.UserVehiclesUpdatesListener userVehiclesUpdatesListener,
            ObservableEmitter<List<Vehicle>> emitter) {
        userVehiclesRepository.removeUpdatesListener(userVehiclesUpdatesListener);
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private void subscribeVehicles(ObservableEmitter<List<Vehicle>> emitter) {
        final UserVehiclesRepository.UserVehiclesUpdatesListener userVehiclesUpdatesListener =
                emitter::onNext;
        // The disposable is set before any emission, so a subscriber that disposes inside onNext
        // still gets its listener removed.
        emitter.setDisposable(Disposables.fromAction(() -> disposeListener(userVehiclesUpdatesListener, emitter)));
        try {
            // Emits the current list first. If the list was not loaded yet, getVehicles also
            // notifies the other listeners, but this listener is not registered yet, so the first
            // list arrives only once.
            emitter.onNext(userVehiclesRepository.getVehicles());
            userVehiclesRepository.addUpdatesListener(userVehiclesUpdatesListener);
            // If the subscriber disposed during the first onNext, the dispose action has already
            // run before the listener existed, so the listener is removed here or it would stay
            // registered.
            if (emitter.isDisposed()) {
                userVehiclesRepository.removeUpdatesListener(userVehiclesUpdatesListener);
            }
        } catch (RemotoApiException e) {
            // A load error ends the stream before the listener is added, so nothing stays
            // registered.
            emitter.onError(e);
        }
    }

    @Override
    public Observable<List<Vehicle>> observeVehicles() {
        // Each subscriber gets its own emitter and listener through subscribeVehicles.
        return Observable.create(this::subscribeVehicles);
    }

    @Override
    public Completable unlinkDevice(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol) {
        return Completable.fromAction(() -> unlinkDeviceBlocking(deviceId, deleteTelematic, deleteProtocol));
    }

    private void unlinkDeviceBlocking(String deviceId, Boolean deleteTelematic, Boolean deleteProtocol) throws RemotoApiException {
        userVehiclesRepository.unlinkDevice(deviceId, deleteTelematic, deleteProtocol);
    }

    @Override
    public Single<Vehicle> getVehicle(String id) {
        return Single.fromCallable(() -> getVehicleBlocking(id));
    }

    @Override
    public Single<Vehicle> updateVehicle(Vehicle vehicle) {
        return Single.fromCallable(() -> updateVehicleBlocking(vehicle));
    }

    private Vehicle updateVehicleBlocking(Vehicle vehicle) throws RemotoApiException {
        return userVehiclesRepository.updateVehicle(vehicle);
    }
}
