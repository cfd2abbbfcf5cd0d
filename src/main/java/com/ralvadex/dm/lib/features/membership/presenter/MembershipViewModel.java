/*
 * Ends the membership flow by returning a result to the caller. checkMembership first asks
 * PaymentPresenter whether consents must be checked. If so, it fetches them on the Android main
 * thread through a progress observer: a true result opens another screen for a result, and a false
 * one finishes the flow. Otherwise, like onContinue, it finishes at once. finishWithResult is the
 * one exit path. It makes the RefreshSignal visible, refreshes it only after a completed payment,
 * and sends an OK result carrying a success flag and the vehicle.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

public class MembershipViewModel extends BaseViewModel {
    private final Navigator navigator;
    private final PaymentPresenter membershipRepository;
    private final RefreshSignal vehicleStore;
    private final UserVehicleStore resultStore;

    public MembershipViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, Navigator navigator, PaymentPresenter membershipRepository, RefreshSignal vehicleStore, UserVehicleStore resultStore) {
        super(baseActivity, userSessionManager);
        this.navigator = navigator;
        this.membershipRepository = membershipRepository;
        this.vehicleStore = vehicleStore;
        this.resultStore = resultStore;
    }

    public void checkMembership() {
        // getCheckConsents picks the branch. When it is false, no request is made and the flow
        // finishes immediately.
        if(membershipRepository.getCheckConsents()) {
            io.reactivex.Single<Boolean> observable = membershipRepository
                    .fetchConsents()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            // The observer gets the activity and progress holder from BaseViewModel, and each
            // override calls super first so the shared handling still runs. Apart from that
            // handling, an error here neither navigates nor finishes.
            ProgressSingleObserver observer = new ProgressSingleObserver<Boolean>(getBaseActivity(), getProgress()){
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(Boolean complete) {
                    super.onSuccess(complete);

                    if (complete) {
                        // 4242 is the request code of the consents screen
                        navigator.navigateForResult(ServiceLocator.networkSettings.newIntent(), 4242);
                    } else {
                        finishWithResult();
                    }
                }
            };
            observable.subscribeWith(observer);
            // Registers the subscription with BaseViewModel right after subscribing, so it is
            // tracked with the view model's other subscriptions.
            addDisposable(observer);
        } else {
            finishWithResult();
        }
    }

    public void onContinue() {
        finishWithResult();
    }

    protected void finishWithResult() {
        // Visibility is set on every exit, whether or not the payment finished.
        vehicleStore.setVisibility(true);
        // refresh runs only when getPaymentComplete is true. Leaving without a completed payment
        // makes the signal visible but does not refresh it.
        if(membershipRepository.getPaymentComplete()) {
            vehicleStore.refresh();
        }
        Intent data = new Intent();
        data.putExtra("BUNDLE_MEMBERSHIP_SUCCESS", true);
        data.putExtra("BUNDLE_VEHICLE", membershipRepository.getVehicle());
        // The same intent is set as the activity result with RESULT_OK and also passed to
        // exitWithResult under a different code. BUNDLE_MEMBERSHIP_SUCCESS is always true.
        getActivity().setResult(Activity.RESULT_OK, data);
        // 10000 is the result code of the membership flow
        navigator.exitWithResult(10000, data);

    }
}
