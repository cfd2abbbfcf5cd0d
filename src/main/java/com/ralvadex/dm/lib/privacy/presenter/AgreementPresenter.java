package com.ralvadex.dm.lib.privacy.presenter;

import android.app.Activity;
import android.util.Pair;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the agreement screen: works out which documents still need acceptance and handles accept
 * and decline.
 */
public class AgreementPresenter extends BaseViewModel {

    private final Navigator navigator;
    private final GDPRRepositoryRx gdpr;
    private final UserSessionManager session;
    private final UserRepositoryRx userRepository;
    /**
     * Both flags start at false, so nothing shows as pending until company and user have loaded.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> privacyPending;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> eulaPending;
    private final TokenProvider accountState;
    private final CatalogRepository cache;
    /**
     * Stays null until loading finishes; accept and the open actions do nothing until then, and
     * decline only logs out.
     */
    private NationalSalesCompany company;

    public AgreementPresenter(BaseActivity activity, UserSessionManager s,
                              GDPRRepositoryRx pr,
                              CatalogRepository manager,
                              UserRepositoryRx userRepo, TokenProvider provider, Navigator navigator) {
        super(activity, s);
        this.eulaPending = io.reactivex.subjects.BehaviorSubject.createDefault(false);
        this.privacyPending = io.reactivex.subjects.BehaviorSubject.createDefault(false);

        session = s;
        gdpr = pr;
        userRepository = userRepo;
        accountState = provider;
        this.navigator = navigator;

        cache = manager;

        // User and company are zipped so both pending flags are worked out from one consistent
        // pair; a failure is only logged.
        addDisposable(Single.zip(userRepository.getCachedUser(), cache.getNationalSalesCompanyByCode(accountState.getToken(), true), Pair::new).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCompanyLoaded, throwable -> timber.log.Timber.e(throwable)));
    }

    private void onSubmitStep(Disposable d) {
        showLoading();
    }

    private void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
        navigator.exit();
    }

    /**
     * Accepts only the documents flagged as pending; with none pending it still reloads the user
     * and closes the screen.
     */
    public void acceptPendingAgreements() {
        if(company!=null) {
            List<Completable> steps = new ArrayList<>(2);
            if(privacyPending.getValue()) {
                // Only set when the company had a current privacy policy when it loaded, so the id
                // lookup has a policy to read.
                steps.add(gdpr.acceptPrivacyPolicy(company.getActualPrivacyPolicy().getId()));
            }

            // Only set when the company had a current EULA when it loaded, so the id lookup has a
            // EULA to read.
            if(eulaPending.getValue()) {
                steps.add(gdpr.acceptEula(company.getActualEula().getId()));
            }
            // after accepting, the user is reloaded before the screen closes
            addDisposable(Completable.concat(steps).andThen(userRepository.getUser(true).ignoreElement())
            .doOnSubscribe(this::onSubmitStep)
            .doFinally(this::hideLoading)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::finishWithResult, timber.log.Timber::e));
        }
    }

    public Observable<Boolean> getEulaPending() {
        return eulaPending;
    }

    public Observable<Boolean> getPrivacyPending() {
        return privacyPending;
    }


    /**
     * Clears the cached catalog and restarts the app once logout succeeds.
     */
    protected void logout() {
        Single<UserRole> source = session.reset();
        ErrorForwardingSingleObserver<UserRole> observer = new ErrorForwardingSingleObserver<UserRole>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(UserRole userRole) {
                super.onSuccess(userRole);
                cache.clear();
                DisplayUtils.restartApp(AgreementPresenter.this.getContext(), null);

            }
        };
        source.subscribeWith(observer);
        // Registered so a pending logout is disposed along with the presenter.
        addDisposable(observer);
    }

    public void openEulaAgreement() {
        // Nothing opens until the company has loaded and carries a current EULA.
        if(company!=null && company.getActualEula()!=null) {
            String slug = company.getActualEula().getLink();
            navigator.navigateTo(ServiceLocator.bundleCodec.eulaAgreementInfo(slug));
        }
    }

    public void openPrivacyAgreement() {
        if(company!=null && company.getActualPrivacyPolicy() != null) {
            String slug = company.getActualPrivacyPolicy().getLink();
            navigator.navigateTo(ServiceLocator.bundleCodec.privacyPolicyAgreementInfo(slug));
        }
    }

    /**
     * Rejects whichever current documents exist and then logs out in every case.
     */
    public void declineAgreements() {
        if (company != null) {
            List<Completable> steps = new ArrayList<>(3);
            // An empty completable keeps the list non-empty even when the company has neither
            // document.
            steps.add(Completable.complete());
            if(company.getActualPrivacyPolicy() != null) {
                steps.add(gdpr.rejectPrivacyPolicy(company.getActualPrivacyPolicy().getId()));
            }

            if(company.getActualEula()!=null) {
                steps.add(gdpr.rejectEula(company.getActualEula().getId()));
            }
            // errors are swallowed so that the logout always happens
            addDisposable(Completable.concat(steps)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .onErrorComplete()
                    .subscribe(this::logout));

        } else {
            logout();
        }
    }

    protected void onCompanyLoaded(Pair<User, NationalSalesCompany> pair) {
        this.company = pair.second;
        // A privacy policy counts as pending only if the company has one and the user has not
        // accepted it.
        privacyPending.onNext(company.getActualPrivacyPolicy() != null && !pair.first.getIsPrivacyPolicyAccepted());
        // A EULA counts as pending only if the company has one and the user has not accepted it.
        eulaPending.onNext(company.getActualEula() != null && !pair.first.getIsEulaAccepted());
    }
}
