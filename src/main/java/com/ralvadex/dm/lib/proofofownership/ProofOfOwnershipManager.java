/*
 * Runs the proof-of-ownership flow for one injected vehicle. observeReadiness polls device
 * readiness until it reports connected. observeOwnership starts the procedure, polls until it is
 * confirmed, then reloads the vehicle list and fetches consents before emitting one
 * ProofOfOwnershipState. The vehicle's membership id keys every vehicleConnectRepository call. The
 * serial number and consent flag are only stored and returned by getters.
 */
package com.ralvadex.dm.lib.proofofownership;

import com.melvitec.sdk.model.Membership;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.melvitec.sdk.model.ProofOfOwnershipProcedureStatus;
import com.melvitec.sdk.model.ProofOfOwnershipStartErrorCode;
import com.melvitec.sdk.model.ProofOfOwnershipStartErrorResponse;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.proofofownership.state.ProofOfOwnershipState;
import com.ralvadex.dm.lib.proofofownership.readiness.ProofOfOwnershipReadiness;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class ProofOfOwnershipManager {

    private final VehicleConnectRepositoryRx vehicleConnectRepository;
    private final UserVehicle userVehicle;
    private final Optional<String> serialNumber;
    private final UserVehicleStore vehicleSource;
    private final Boolean checkConsents;
    private final ConsentsRepositoryRx consentsRepository;

    public ProofOfOwnershipManager(VehicleConnectRepositoryRx vehicleConnectRepository,
                                   UserVehicleStore vehicleSource,
                                   UserVehicle userVehicle,
                                   Boolean checkConsents,
                                   Optional<String> serialNumber,
                                   ConsentsRepositoryRx consentsRepository) {
        this.vehicleConnectRepository = vehicleConnectRepository;
        this.vehicleSource = vehicleSource;
        this.userVehicle = userVehicle;
        this.serialNumber = serialNumber;
        this.checkConsents = checkConsents;
        this.consentsRepository = consentsRepository;
    }

    /**
     * Calls equals on the injected vehicle's membership id, so that id must not be null.
     */
    private boolean isSameVehicle(UserVehicle vehicle) {
        return userVehicle.getMembershipId().equals(vehicle.getMembershipId());
    }

    /**
     * For a confirmed status, zip waits for the refreshed vehicle and the consents fetch and
     * builds one state from the info and that vehicle. The consents value is dropped, but a
     * failure of either call fails the result. Any other status gives a state with a null vehicle.
     */
    private ObservableSource confirmOwnership(ProofOfOwnershipInfo info) {

        boolean successful = info.getStatus() == ProofOfOwnershipProcedureStatus.CONFIRMED;

        if (successful) {
            return Single.zip(
                    Single.just(info),
                    getConnectedVehicle(),
                    consentsRepository.fetchExplicitConsents(true),
                    (confirmedInfo, vehicle, consents) -> new ProofOfOwnershipState(confirmedInfo, vehicle))
                    .toObservable();
        } else {
            return Observable.just(new ProofOfOwnershipState(info, null));
        }
    }

    public Boolean getCheckConsents(){
      return checkConsents;
    }

    /**
     * Emits an empty readiness at once, then one per poll. Each poll is zipped with a one second
     * timer, so it emits at the later of the two: a 300 ms response emits at 1 s, a 1.4 s response
     * at 1.4 s. The next poll starts five seconds after the last completes. takeUntil passes the
     * first connected value and then completes; a repository error ends the stream.
     */
    public Observable<ProofOfOwnershipReadiness> observeReadiness() {
        Single<ProofOfOwnershipReadiness> initialValue = Single.just(ProofOfOwnershipReadiness.empty());
        Single<ProofOfOwnershipReadiness> delayedReadiness = vehicleConnectRepository
                .getProofOfOwnershipReadiness(userVehicle.getMembershipId())
                .map(ProofOfOwnershipReadiness::new)
                .zipWith(Single.timer(1, TimeUnit.SECONDS), ReadinessTimeoutCombiner.INSTANCE);
        return delayedReadiness
                .repeatWhen(observable -> observable.delay(5, TimeUnit.SECONDS))
                .takeUntil(ProofOfOwnershipReadiness::isConnected)
                .startWith(initialValue.toFlowable())
                .toObservable();
    }

    public Optional<String> getSerialNumber() {
        return serialNumber;
    }

    /**
     * Forces a refresh and keeps the first vehicle with the same membership id; if none matches,
     * firstOrError fails with NoSuchElementException.
     */
    protected Single<UserVehicle> getConnectedVehicle() {
        return vehicleSource.refreshVehicles(true)
                .toObservable()
                .flatMapIterable(VehicleListFlattener.INSTANCE)
                .filter(vehicle -> isSameVehicle(vehicle)).firstOrError();
    }

    /**
     * An ALREADY_STARTED start error becomes success, so polling still runs for a procedure
     * already open. Any other error is passed on.
     */
    protected Completable handleStartError(Throwable error) {
        Completable result;

        if (error instanceof ProofOfOwnershipStartErrorResponse) {
            ProofOfOwnershipStartErrorResponse response = (ProofOfOwnershipStartErrorResponse) error;
            ProofOfOwnershipStartErrorCode code = response.getError().getCode();

            if (code == ProofOfOwnershipStartErrorCode.ALREADY_STARTED) {
                result = Completable.complete();
            } else {
                result = Completable.error(error);
            }
        } else {
            result = Completable.error(error);
        }

        return result;
    }

    /**
     * True only when a membership exists and is ABSENT or EXPIRED; no membership counts as false.
     * The lookup uses the vehicle id.
     */
    public Single<Boolean> isMembershipInactive() {
        return vehicleSource.fetchVehicle(userVehicle.getId())
                .map(vehicle -> {
                    Membership membership = vehicle.getMembership();
                    return membership != null && (membership.getState() == MembershipState.ABSENT
                            || membership.getState() == MembershipState.EXPIRED);
                });
    }

    protected boolean isConfirmed(ProofOfOwnershipInfo info) {
        return info.getStatus() == ProofOfOwnershipProcedureStatus.CONFIRMED;
    }

    /**
     * Each pull is followed five seconds after it completes by another. Unconfirmed results are
     * dropped, so the stream stays silent until the first confirmed status, emits what
     * confirmOwnership builds and completes. A failing pull ends it.
     */
    public Observable<ProofOfOwnershipState> observeOwnership() {
        return vehicleConnectRepository.startProofOfOwnership(userVehicle.getMembershipId(), userVehicle.getId())
                .onErrorResumeNext(this::handleStartError)
                .andThen(vehicleConnectRepository
                        .pullProofOfOwnership(userVehicle.getMembershipId())
                        .repeatWhen(observable -> observable.delay(5, TimeUnit.SECONDS))
                        .filter(this::isConfirmed)
                        .firstElement()
                        .flatMapObservable(info -> confirmOwnership(info)));
    }
}
