/*
 * Holds the VIN screen's state in three BehaviorSubjects: the typed text, whether submit is
 * allowed, and the message to show. Every text change reruns the VIN pattern check, and its result
 * feeds the submit-enabled stream. Submitting sends the latest text to VinLookupService and
 * navigates to the screen that comes back. loadArguments chooses the message from the forgot-pin
 * flag in the screen arguments.
 */
package com.ralvadex.dm.lib.auth.vin;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

public class VinViewModel extends BaseViewModel {
	protected boolean forgotPin;
	protected final StringProvider resourceProvider;
	protected final VinLookupService vinService;
	protected final Navigator navigator;
	protected final BehaviorSubject<String> messageSubject;
	protected final BehaviorSubject<Boolean> submitEnabledSubject;
	protected final BehaviorSubject<String> vinSubject;

	public VinViewModel(BaseActivity activity, UserSessionManager sessionManager, VinLookupService vinService, Navigator navigator, StringProvider resourceProvider) {
		super(activity, sessionManager);
		this.messageSubject = BehaviorSubject.create();
		// Starts as false, and vinSubject starts as "", which fails the check, so submit stays
		// disabled until a text that matches the pattern is typed.
		this.submitEnabledSubject = BehaviorSubject.createDefault(Boolean.valueOf(false));
		this.vinSubject = BehaviorSubject.createDefault("");
		this.vinService = vinService;
		this.navigator = navigator;
		this.resourceProvider = resourceProvider;
		// If the check throws, onErrorReturn emits true once and the stream then completes, so
		// later text changes no longer reach submitEnabledSubject.
		Observable validityStream = this.vinSubject.map(this::isValidVin).onErrorReturn((error) -> Boolean.valueOf(true));
		BehaviorSubject<Boolean> enabledSubject = this.submitEnabledSubject;
		addDisposable(validityStream.subscribe((Consumer<Boolean>) enabledSubject::onNext, (Consumer<Throwable>) Timber::e));
	}

	public Observable<String> messages() {
		return this.messageSubject;
	}

	public void loadArguments(Bundle bundle) {
		if (bundle != null) {
			// Read with getBoolean, so a missing key gives false and the default message is
			// chosen.
			this.forgotPin = bundle.getBoolean(ServiceLocator.appStatusTracker.forgotPinKey);
			BehaviorSubject<String> messageSubject = this.messageSubject;
			StringProvider stringProvider;
			int stringId;

			if (this.forgotPin) {
				stringProvider = this.resourceProvider;
				stringId = StringRes.vin_message_forgot_pin;
			} else {
				stringProvider = this.resourceProvider;
				stringId = StringRes.vin_message_default;
			}
			String string = stringProvider.getString(stringId);
			messageSubject.onNext(string);
		}
	}

	public Observable<Boolean> submitEnabled() {
		return this.submitEnabledSubject;
	}

	/**
	 * Null or empty text is rejected first. Otherwise the text must be exactly 17 letters or
	 * digits, excluding I, O and Q in either case. For example, "ABCDEFGH123456789" passes, but
	 * the same text with its last digit removed (16 characters), or with an O in it, fails.
	 */
	protected boolean isValidVin(String VIN) {
			return TextUtils.isEmpty(VIN) ? false : VIN.matches("^[0-9a-hj-npr-zA-HJ-NPR-Z]{17}$");
	}

	public void onVinChanged(String vin) {
		this.vinSubject.onNext(vin);
	}

	public void submitVin() {
		// Uses the latest value of vinSubject, which is "" if nothing was typed; this method does
		// not check validity, which is enforced only through the submit button's enabled state.
		Single<ScreenStruct> vinLookup = this.vinService.lookupVehicle(this.vinSubject.getValue());
		ErrorForwardingSingleObserver<ScreenStruct> lookupObserver = new ErrorForwardingSingleObserver<ScreenStruct>(this.getBaseActivity(), this.getErrorHandler()) {
			@Override
			public void onSuccess(ScreenStruct screen) {
				super.onSuccess(screen);
				// Navigation happens only on success, after the observer's own onSuccess; failures
				// go to ErrorForwardingSingleObserver together with the activity and the error
				// handler.
				VinViewModel.this.navigator.navigateTo(screen);
			}
		};
		vinLookup.subscribe(lookupObserver);
		// The observer is registered through addDisposable alongside the validity subscription
		// created in the constructor.
		this.addDisposable((Disposable) lookupObserver);
	}
}
