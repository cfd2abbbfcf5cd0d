/*
 * Drives the change-phone screen. It seeds a country from the national sales company and lets the
 * user pick another country through a result screen. It validates each typed number and submits
 * the stored number for an availability check. Three BehaviorSubjects carry state to the view,
 * which subscribes through the hide() getters and gets the latest value on subscribe. updatePhone
 * must run before checkPhone, because checkPhone sends the phoneNumber field, which stays null
 * until the first updatePhone call.
 */
package com.ralvadex.dm.lib.di.phone;

import android.os.Bundle;

import com.melvitec.sdk.model.UserChangePhoneErrorCode;
import com.melvitec.sdk.model.UserChangePhoneResponseError;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.t.i0.reactive.PhoneNumbers;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.features.auth.logic.CompanyAuthFlow;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Locale;

public class ChangePhonePresenter extends BaseViewModel
{
    protected final PhoneAvailabilityApi phoneAvailabilityApi;
    protected final Navigator navigator;
    protected final Analytics analytics;
    /**
     * Fed with the selected country's dialCode in onCountrySelected, not with typed text; it
     * starts empty, so subscribers see nothing until a country arrives.
     */
    protected final io.reactivex.subjects.BehaviorSubject<String> phoneNumberSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Fed with the flag drawable id that AuthCountryNames.getFlagResId returns for the selected
     * country.
     */
    protected final io.reactivex.subjects.BehaviorSubject<Integer> dialCodeSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Starts at false, so the view's done action stays disabled until updatePhone reports a valid
     * number.
     */
    protected final io.reactivex.subjects.BehaviorSubject<Boolean> canSubmitSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    protected final TokenProvider countryRepository;
    protected final CountryRepository router;
    protected final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    /**
     * The last text given to updatePhone, stored whether valid or not; checkPhone sends exactly
     * this value.
     */
    protected String phoneNumber;

    public ChangePhonePresenter(
        BaseActivity baseActivity,
        UserSessionManager session,
        Navigator navigator,
        PhoneAvailabilityApi phoneAvailabilityApi,
        Analytics analytics,
        CatalogRepository catalog,
        TokenProvider countryRepository,
        CountryRepository router)
    {
        super(baseActivity, session);
        this.navigator = navigator;
        this.phoneAvailabilityApi = phoneAvailabilityApi;
        this.analytics = analytics;
        this.countryRepository = countryRepository;
        this.router = router;

        // 124 is the request code of the country selection screen
        navigator.setResultListener(124, this::onCountryResult);

        // Seeds the country: the token selects the national sales company, and its country code is
        // looked up in the router repository. A failure is only logged, which leaves both subjects
        // without a value until the user picks a country.
        addDisposable(catalog.getNationalSalesCompany(countryRepository.getToken())
            .flatMap(company -> router.findCountryByCode(company.getCountry().getCode()))
            .subscribe(this::onCountrySelected, timber.log.Timber::e));
    }

    @Override
    public void clearDisposables()
    {
        super.clearDisposables();

        // Pairs with the listener set in the constructor, so results for request 124 no longer
        // reach this presenter once it is cleared.
        navigator.removeResultListener(124);
    }

    public void onContinue()
    {
        // The event is logged only when the injected availability API is a CompanyAuthFlow; the
        // navigation below runs in every case.
        if (phoneAvailabilityApi instanceof CompanyAuthFlow)
        {
            analytics.logEvent(StringRes.eventCountryPickerOpened);
        }

        navigator.navigateForResult(ServiceLocator.appStatusTracker.countrySelectionScreen(), 124);
    }

    public void onCancel()
    {
        analytics.logEvent(StringRes.eventChangePhoneCancelled);

        navigator.exit();
    }

    public Observable<String> getPhoneNumberObservable()
    {
        return phoneNumberSubject.hide();
    }

    public Observable<Integer> getDialCodeObservable()
    {
        return dialCodeSubject.hide();
    }

    protected void onCountrySelected(AuthCountry country)
    {
        phoneNumberSubject.onNext(country.dialCode);
        dialCodeSubject.onNext(AuthCountryNames.getFlagResId(country));
    }

    public Observable<Boolean> getCanSubmitObservable()
    {
        return canSubmitSubject.hide();
    }

    protected void onCountryResult(Object data)
    {
        // Any result that is not a Bundle holding an AuthCountry under "selected_country" is
        // ignored, for example a null result.
        if (data instanceof Bundle)
        {
            final Object item = ((Bundle) data).getSerializable("selected_country");
            if (item instanceof AuthCountry)
            {
                if (phoneAvailabilityApi instanceof CompanyAuthFlow)
                {
                    analytics.logEvent(StringRes.eventCountrySelected);
                }

                onCountrySelected((AuthCountry) item);

                // A country change discards the typed number: the stored number becomes empty, and
                // canSubmit is recomputed for that empty text.
                updatePhone("");
            }
        }
    }

    /**
     * Only PHONE_MUST_BE_DIFFERENT and PHONE_EXISTS show a dialog; any other code, and any other
     * throwable type, adds nothing here.
     */
    protected void showPhoneError(Throwable throwable)
    {
        if (throwable instanceof UserChangePhoneResponseError)
        {
            final UserChangePhoneErrorCode code = ((UserChangePhoneResponseError) throwable).getCode();
            if (code == UserChangePhoneErrorCode.PHONE_MUST_BE_DIFFERENT)
            {
                new IconMessageDialog(getBaseActivity(), StringRes.errorPhoneMustBeDifferent)
                    .show();
            }
            else if (code == UserChangePhoneErrorCode.PHONE_EXISTS)
            {
                new IconMessageDialog(getBaseActivity(), StringRes.errorPhoneExists)
                    .show();
            }
        }
    }

    protected void onPhoneChecked(ScreenStruct screen)
    {
        navigator.navigateTo(screen);
    }

    /**
     * Validation uses the default locale's country, not the picked country. For example, a device
     * locale with country DE checks the text as a German number. The text is stored even when it
     * is invalid.
     */
    public void updatePhone(String newPhone)
    {
        final String cc = Locale.getDefault().getCountry();
        final boolean valid = PhoneNumbers.isValidNumber(phoneUtil, newPhone, cc);

        phoneNumber = newPhone;

        canSubmitSubject.onNext(valid);
    }

    public void checkPhone()
    {
        // Results are observed on the Android main thread because the callbacks below show dialogs
        // and navigate.
        final Single<ScreenStruct> request = phoneAvailabilityApi.checkPhoneAvailability(phoneNumber)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        final ProgressSingleObserver<ScreenStruct> observer =
            new ProgressSingleObserver<ScreenStruct>(getBaseActivity(), getProgressView())
            {
                @Override
                public void onError(Throwable e)
                {
                    // super runs first; only after it returns are the error dialogs shown.
                    super.onError(e);

                    showPhoneError(e);
                }

                @Override
                public void onSuccess(ScreenStruct screen)
                {
                    super.onSuccess(screen);

                    onPhoneChecked(screen);
                }
            };

        request.subscribeWith(observer);

        // Registered with the presenter's other subscriptions so that the request is tracked
        // together with them.
        addDisposable((Disposable) observer);
    }
}
