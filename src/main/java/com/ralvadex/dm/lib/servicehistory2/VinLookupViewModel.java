/*
 * Lets the user enter a VIN for a vehicle and then load that vehicle's service history. setVin
 * feeds a subject that getVinValid checks. fetchServiceHistory writes the VIN into the vehicle set
 * by restoreVehicle, saves the vehicle, and then loads the first history page, with searching true
 * while this runs. On success the vehicle goes to the presenter's list, and forbidden, not-found
 * and server errors are published on separate streams for the screen. contactSupport opens an
 * email to the support address and closes the screen.
 */
package com.ralvadex.dm.lib.servicehistory2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.ServiceHistoryForbiddenErrorResponse;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.melvitec.sdk.repo.vehicle.exception.ServiceHistoryException;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.core.common.utils.Utils;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.scheduled.AppInfoInteractor;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

public class VinLookupViewModel extends BaseViewModel {
    /**
     * Starts as "", so getVinValid first emits false.
     */
    private io.reactivex.subjects.BehaviorSubject<String> vin = io.reactivex.subjects.BehaviorSubject.createDefault("");
    private io.reactivex.subjects.BehaviorSubject<Boolean> searching = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final ServiceHistoryPresenter vehicleUpdater;
    /**
     * Null until restoreVehicle finds it in the bundle, and fetchServiceHistory does nothing while
     * it is null.
     */
    private UserVehicle vehicle;
    private final AppInfoInteractor appInfoInteractor;
    /**
     * These PublishSubjects reach only subscribers present when an error occurs; nothing is
     * replayed.
     */
    private PublishSubject<ServiceHistoryForbiddenErrorResponse> forbiddenErrorSubject = PublishSubject.create();
    private PublishSubject<Object> notFoundEvents = PublishSubject.create();
    private PublishSubject<Object> serverErrorEvents = PublishSubject.create();
    private final UserVehiclesRepositoryRx userVehiclesRepository;
    private final VehicleUsersRepositoryRx vehicleUsersRepository;

    public VinLookupViewModel(BaseActivity baseActivity, UserSessionManager sessionManager,
                              UserVehiclesRepositoryRx userVehiclesRepository,
                              VehicleUsersRepositoryRx vehicleUsersRepository,
                              ServiceHistoryPresenter vehicleUpdater,
                              AppInfoInteractor appInfoInteractor) {
        super(baseActivity, sessionManager);
        this.userVehiclesRepository = userVehiclesRepository;
        this.vehicleUsersRepository = vehicleUsersRepository;
        this.vehicleUpdater = vehicleUpdater;
        this.appInfoInteractor = appInfoInteractor;
    }

    private void showSearching(Disposable d) {
        searching.onNext(true);
    }

    private void hideSearching() {
        searching.onNext(false);
    }

    public void setVin(String vin) {
        this.vin.onNext(vin);
    }

    public void closeScreen() {
        getActivity().finish();
    }


    public void contactSupport() {
        // The callback gets the support address once the app info is fetched.
        appInfoInteractor.fetchAppInfo(getBaseActivity(), getSessionManager(), email -> {
            emailErrorAndFinish(email);
        });
    }

    public Observable<Boolean> getSearching() {
        return searching.hide();
    }

    public Observable<ServiceHistoryForbiddenErrorResponse> getForbiddenErrors() {
        return forbiddenErrorSubject.hide();
    }

    public Observable<Object> getNotFoundEvents() {
        return notFoundEvents.hide();
    }

    public Observable<Object> getServerErrorEvents() {
        return serverErrorEvents.hide();
    }

    public void restoreVehicle(Bundle arguments) {
        if (arguments != null && arguments.containsKey("BUNDLE_VEHICLE")) {
            vehicle = (UserVehicle) arguments.getSerializable("BUNDLE_VEHICLE");
        }
    }

    // An error in the VIN stream is reported as valid.
    public Observable<Boolean> getVinValid() {
        // Every VIN value, including the initial "", is checked again, so the flag follows typing.
        return vin.map(this::isValidVin).onErrorReturn(error -> true);
    }

    protected boolean isValidVin(String vin) {
        // Accepts exactly 17 digits or Latin letters other than I, O and Q, in either case; an
        // empty or null value fails the first check.
        return !TextUtils.isEmpty(vin) && vin.matches("^[0-9a-hj-npr-zA-HJ-NPR-Z]{17}$");
    }

    public void fetchServiceHistory() {
        // Needs a restored vehicle and a non-empty VIN; validity is not checked here.
        if (vehicle != null && !TextUtils.isEmpty(vin.getValue())) {
            // lookupVin runs while the chain is built, so the VIN is set before anything is
            // subscribed. andThen requests 10 history items from offset 0 only after the update
            // completes, so an update error skips that request. doFinally clears searching in
            // every case.
            Single<ServiceHistoryResponseV1> v = lookupVin(vin.getValue()).doOnSubscribe(this::showSearching).andThen(vehicleUsersRepository
                    .getServiceHistoryAsync(vehicle.getId(), 10, 0, null, null))
                    .doFinally(this::hideSearching)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            ErrorForwardingSingleObserver<ServiceHistoryResponseV1> o = new ErrorForwardingSingleObserver<ServiceHistoryResponseV1>(getBaseActivity(), getSessionManager()) {
                // Forbidden, not-found and server errors go to their own streams, the rest to the default handler.
                @Override
                public void handleError(Throwable ex) {
                    // The forbidden response is itself a Throwable and is passed on whole so the
                    // screen can read it.
                    if (ex instanceof ServiceHistoryForbiddenErrorResponse) {
                        ServiceHistoryForbiddenErrorResponse error = (ServiceHistoryForbiddenErrorResponse) ex;
                        forbiddenErrorSubject.onNext(error);
                    } else if (ex instanceof NotFoundException) {
                        notFoundEvents.onNext(new Object());
                    } else if (ex instanceof ServiceHistoryException
                            || (ex instanceof RemotoHttpException && ((RemotoHttpException) ex).getCode() == 500)
                            || (ex instanceof RemotoApiException && ((RemotoApiException) ex).getBaseException().getCode() == 500)) {
                        // A 500 counts as a server error whether it comes as an HTTP or an API
                        // exception, and so does any ServiceHistoryException.
                        serverErrorEvents.onNext(new Object());
                    } else {
                        super.handleError(ex);
                    }
                }

                @Override
                public void onSuccess(ServiceHistoryResponseV1 value) {
                    super.onSuccess(value);
                    // The vehicle, now holding the new VIN, goes to the presenter to show the
                    // list; the loaded response itself is not passed on.
                    vehicleUpdater.showList(vehicle);
                }
            };

            v.subscribe(o);
            addDisposable((Disposable) o);
        }
    }

    protected io.reactivex.Completable lookupVin(String vin) {
        // Changes the vehicle held in memory before the update is sent; the update's result is
        // dropped and only its completion or error counts.
        vehicle.getVehicle().setVin(vin);
        return userVehiclesRepository.updateVehicle(vehicle.getVehicle()).ignoreElement();
    }

    private void emailErrorAndFinish(String email) {
        // The subject is the app name, ": " and the support subject string, with no body text.
        sendEmail(getContext(), email,
                Utils.getAppName(getContext()) + ": "
                        + getContext().getString(StringRes.support_email_subject), null);
        // The screen closes right after the email app is asked to open, whether or not one was
        // found.
        getActivity().finish();
    }

    protected void sendEmail(Context context, String email, String subject, String text) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }

        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, StringRes.no_email_client,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
