/*
 * Watches the remote device of the selected vehicle and reports to subclass hooks.
 * subscribeProofState reads the vehicle selection, looks up its device by membership id, and runs
 * the lookup again 30 seconds after each completion until a device reports a sensors state other
 * than ConnectingWithDevice. That device triggers onDeviceConnected, and a
 * ProofOfOwnershipExpiredException triggers onProofExpired. The subscription is kept in a field
 * rather than in the view model's disposables, so cancelProofSubscription is the way to stop it.
 */
package com.ralvadex.dm.lib.history.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.features.rcc.vehicle.DeviceState2;
import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public abstract class VehicleAccessPresenter extends BaseViewModel {

    private final DeviceService rccRepository;
    private final UserVehicleStore vehicleSource;
    /**
     * Holds the latest subscription only, because each subscribeProofState call replaces it.
     */
    private ErrorForwardingObserver<RemoteDevice> proofSubscriber;

    public VehicleAccessPresenter(BaseActivity activity, UserSessionManager prefs,
                                  UserVehicleStore vehicleSource,
                                  DeviceService rccRepository) {
        super(activity, prefs);
        this.rccRepository = rccRepository;
        this.vehicleSource = vehicleSource;
    }

    /**
     * Looks up the remote device of the given vehicle.
     *
     * @param vehicle A vehicle to request device for
     * @return A {@code RemoteDevice} stream.
     */
    private ObservableSource<RemoteDevice> requestProof(UserVehicle vehicle) {
        return rccRepository.findDevice(vehicle.getMembershipId());
    }

    /**
     * The base version always emits false.
     */
    public Observable<Boolean> checkProofRequired() {
        return Observable.just(false);
    }

    /**
     * Subscribes to the device state of the selected vehicle, switching on vehicle change and retrying after errors.
     */
    public void subscribeProofState() {
        // repeatWhen resubscribes from fetchSelection after each completion, so each round reads
        // the selection again. takeUntil passes the first device that is no longer
        // ConnectingWithDevice and then completes, which also ends the repeats. An error is not
        // retried and ends the stream.
        Observable<RemoteDevice> observable = vehicleSource.fetchSelection()
                .toObservable()
                .map(Optional::get)
                .flatMap(this::requestProof)
                .repeatWhen(oops -> oops.delay(30L, TimeUnit.SECONDS))
                .takeUntil(device -> !(device.getState().getSensorsState() == DeviceState2.SensorsStatus.ConnectingWithDevice))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingObserver<RemoteDevice> observer = new ErrorForwardingObserver<RemoteDevice>(
                getBaseActivity(), getErrorHandler()) {

            @Override
            public void onError(Throwable throwable) {
                // The base handling runs first, and then an expired proof of ownership also calls
                // the subclass hook.
                super.onError(throwable);
                if (throwable instanceof ProofOfOwnershipExpiredException) {
                    onProofExpired();
                }
            }

            @Override
            public void onNext(RemoteDevice device) {
                super.onNext(device);
                // This uses the same test as takeUntil, so onDeviceConnected fires once for the
                // final device, while devices still connecting only reach the base onNext.
                if (!(device.getState().getSensorsState() == DeviceState2.SensorsStatus.ConnectingWithDevice)) {
                    onDeviceConnected();
                }
            }
        };
        observable.subscribeWith(observer);
        // Not passed to addDisposable, so the subscription is not disposed with the view model's
        // other subscriptions and only cancelProofSubscription stops it.
        proofSubscriber = observer;
    }

    /**
     * Disposes any previous proof of ownership request
     */
    public void cancelProofSubscription() {
        // Does nothing when no subscription was started or it is already disposed.
        if (proofSubscriber != null && !proofSubscriber.isDisposed()) {
            proofSubscriber.dispose();
        }
    }

    protected abstract void onDeviceConnected();

    protected abstract void onProofExpired();

    public abstract void onRefresh();

}
