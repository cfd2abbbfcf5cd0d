package com.ralvadex.dm.lib.history.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;
import com.ralvadex.dm.lib.features.rcc.vehicle.DeviceState;
import com.ralvadex.dm.lib.features.rcc.vehicle.RemoteDevice;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import g.a.o;
import g.a.r;

import java.util.concurrent.TimeUnit;

/**
 * Base for screens that watch the remote device of the selected vehicle and react when the device
 * connects or the proof of ownership expires.
 */
public abstract class VehicleAccessPresenter extends BaseViewModel {

    private final DeviceService rccRepository;
    private final UserVehicleStore vehicleSource;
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
    private r<RemoteDevice> requestProof(UserVehicle vehicle) {
        return rccRepository.findDevice(vehicle.getMembershipId());
    }

    public o<Boolean> checkProofRequired() {
        // Always emits false here, so the proof check is never required unless a subclass
        // overrides this method.
        return o.j0(false);
    }

    /**
     * Subscribes to the device state of the selected vehicle, switching on vehicle change and retrying after errors.
     */
    public void subscribeProofState() {
        o<RemoteDevice> observable = vehicleSource.fetchSelection()
                .S()
                .k0(Optional::get)
                .V(this::requestProof)
                .t0(oops -> oops.C(30L, TimeUnit.SECONDS))
                .K0(device -> !(device.getState().getSensorsState() == DeviceState.SensorsStatus.ConnectingWithDevice))
                .G0(g.a.i0.a.b())
                .o0(g.a.a0.c.a.a());
        ErrorForwardingObserver<RemoteDevice> observer = new ErrorForwardingObserver<RemoteDevice>(
                getBaseActivity(), getErrorHandler()) {

            @Override
            public void a(Throwable throwable) {
                super.a(throwable);
                // Expired proof of ownership is forwarded to the error handler and also reported
                // to the subclass.
                if (throwable instanceof ProofOfOwnershipExpiredException) {
                    onProofExpired();
                }
            }

            @Override
            public void e(RemoteDevice device) {
                super.e(device);
                if (!(device.getState().getSensorsState() == DeviceState.SensorsStatus.ConnectingWithDevice)) {
                    onDeviceConnected();
                }
            }
        };
        observable.H0(observer);
        // Only the latest subscription is kept; calling this again without cancelling leaves the
        // earlier one running and no longer reachable.
        proofSubscriber = observer;
    }

    /**
     * Disposes any previous proof of ownership request
     */
    public void cancelProofSubscription() {
        // Disposing is skipped when there is no subscription or it is already disposed, so
        // repeated calls do nothing.
        if (proofSubscriber != null && !proofSubscriber.d()) {
            proofSubscriber.n();
        }
    }

    protected abstract void onDeviceConnected();

    protected abstract void onProofExpired();

    public abstract void onRefresh();

}
