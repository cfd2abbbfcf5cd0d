/*
 * Drives a proof-of-ownership screen by watching the ownership state stream from
 * ProofOfOwnershipManager and exposing three streams to the view: load state, error messages and
 * an error result. requestProofOfOwnership subscribes on the Android main thread and replaces any
 * earlier subscription. Each state update maps the procedure status to a load state, and a
 * confirmed status sets the activity result with the vehicle and opens the success screen. Start
 * and pull errors become an ErrorState once EmailSubscriber supplies an email, other errors go to
 * the network error handler, and retry simply subscribes again.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.melvitec.sdk.model.ProofOfOwnershipProcedureStatus;
import com.melvitec.sdk.model.ProofOfOwnershipPullErrorResponse;
import com.melvitec.sdk.model.ProofOfOwnershipStartErrorResponse;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.errors.ErrorState;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;
import com.ralvadex.dm.lib.proofofownership.state.ProofOfOwnershipState;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import kotlin.Unit;

import retrofit2.Response;

public class ProofOfOwnershipViewModel2 extends BaseViewModel {

    /**
     * Holds the latest ErrorState, which the BehaviorSubject replays to a view that subscribes
     * later. getResult hides the subject, so callers cannot push values into it.
     */
    private final BehaviorSubject<ErrorState> resultSubject = BehaviorSubject.create();
    /**
     * Starts at LOADING, so a view that subscribes before any state arrives still receives a
     * value.
     */
    private BehaviorSubject<LoadState> loadingStateSubject = BehaviorSubject.createDefault(LoadState.LOADING);
    /**
     * Carries the response message from the not-found and conflict callbacks that are set up in
     * requestProofOfOwnership.
     */
    private BehaviorSubject<String> errorMessageSubject = BehaviorSubject.create();
    /**
     * The current stream observer, kept so that a retry or close can dispose of it before a new
     * one is made or the activity finishes.
     */
    private ErrorForwardingObserver<ProofOfOwnershipState> subscription;

    private final ProofOfOwnershipManager repository;
    private final Navigator navigator;
    private final EmailSubscriber errorHandler;

    public Observable<ErrorState> getResult() {
        return resultSubject.hide();
    }
    public Observable<String> getErrorMessage() {return errorMessageSubject; }
    public Observable<LoadState> getLoadingState() {
        return loadingStateSubject;
    }


    public ProofOfOwnershipViewModel2(BaseActivity activity, UserSessionManager userSessionManager,
                                      ProofOfOwnershipManager repository, Navigator navigator, EmailSubscriber errorHandler) {
        super(activity, userSessionManager);
        this.repository = repository;
        this.navigator = navigator;
        this.errorHandler = errorHandler;
    }

    /**
     * Re-runs the same subscription, and that path disposes of the previous observer first.
     */
    public void retry() {
        requestProofOfOwnership();
    }

    public void onClose() {
        // Disposing before finish stops a late state update from calling setResult or navigating
        // on an activity that is finishing.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
        getActivity().finish();
    }

    public void onDismiss() {
        navigator.exit();
    }

    protected void onPullError(ProofOfOwnershipPullErrorResponse e) {
        // The ErrorState is emitted only when the EmailSubscriber calls back with an email, and
        // the lambda keeps the error until then.
        errorHandler.subscribe(this, email -> handlePullError(e, email));
    }

    /**
     * Returns Unit because the callback is a Kotlin function type.
     */
    private Unit handlePullError(ProofOfOwnershipPullErrorResponse e, String email) {
        resultSubject.onNext(ErrorState.fromProofOfOwnershipPull(e.getError(), email));
        return Unit.INSTANCE;
    }

    protected void onStartError(ProofOfOwnershipStartErrorResponse e) {
        errorHandler.subscribe(this, email -> handleStartError(e, email));
    }

    private Unit handleStartError(ProofOfOwnershipStartErrorResponse e, String email) {
        resultSubject.onNext(ErrorState.fromProofOfOwnershipStart(e.getError(), email));
        return Unit.INSTANCE;
    }




    protected void requestProofOfOwnership() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
        // Updates are moved to the main thread because onNext works with the activity, the
        // navigator and subjects that the UI observes.
        Observable<ProofOfOwnershipState> obs = repository.observeOwnership().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // The NetworkErrorHandler is passed to ErrorForwardingObserver, whose super.onError
        // handles errors that are neither start nor pull errors. Here its not-found and conflict
        // cases push the response message to errorMessageSubject.
        subscription  = new ErrorForwardingObserver<ProofOfOwnershipState>(new NetworkErrorHandler(getBaseActivity(), getSessionManager()) {
            @Override
            protected void onNotFound(Response response) {
                errorMessageSubject.onNext(response.message());
            }

            @Override
            protected void onConflict(Response response) {
                errorMessageSubject.onNext(response.message());
            }

        }) {
            @Override
            public void onError(Throwable e) {
                // ERROR is published before the error type is checked, so the view leaves the
                // loading state for every kind of failure.
                loadingStateSubject.onNext(LoadState.ERROR);
                if (e instanceof  ProofOfOwnershipStartErrorResponse) {
                    onStartError((ProofOfOwnershipStartErrorResponse) e);
                } else if (e instanceof ProofOfOwnershipPullErrorResponse) {
                    onPullError((ProofOfOwnershipPullErrorResponse) e);
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onNext(ProofOfOwnershipState proofOfOwnershipState) {
                // super.onNext runs first, and then the status decides the load state: IN_PROCESS
                // gives LOADING, CONFIRMED gives READY and ends the flow, and any other status
                // leaves the load state unchanged.
                super.onNext(proofOfOwnershipState);
                ProofOfOwnershipInfo info = proofOfOwnershipState.getInfo();
                if (info.getStatus() == ProofOfOwnershipProcedureStatus.IN_PROCESS)
                    loadingStateSubject.onNext(LoadState.LOADING);
                else if (info.getStatus() == ProofOfOwnershipProcedureStatus.CONFIRMED ) {
                    loadingStateSubject.onNext(LoadState.READY);
                    Intent data = new Intent();
                    // The result Intent carries a success flag and the vehicle under the keys from
                    // ServiceLocator.vehicleSyncHolder, so the calling activity can read them from
                    // the result.
                    data.putExtra(ServiceLocator.vehicleSyncHolder.successKey, true);
                    data.putExtra(ServiceLocator.vehicleSyncHolder.vehicleKey, proofOfOwnershipState.getVehicle());

                    getActivity().setResult(Activity.RESULT_OK, data);

                    // backTo(null) runs before KEY_POO_SUCCESS is opened; ProofOfOwnershipRouter
                    // maps that key to ConsentsFragment.
                    navigator.backTo(null);

                    navigator.navigateTo("KEY_POO_SUCCESS");
                }
            }
        };

        // subscribeWith starts the stream, and the same observer is then registered through
        // BaseViewModel's addDisposable.
        obs.subscribeWith(subscription);
        addDisposable(subscription);
    }


}
