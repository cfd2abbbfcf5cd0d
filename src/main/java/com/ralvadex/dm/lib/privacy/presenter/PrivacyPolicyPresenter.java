package com.ralvadex.dm.lib.privacy.presenter;

import com.melvitec.sdk.model.AcceptedPrivacyPolicy;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

/**
 * Loads the user's accepted privacy policies into an observable list and opens a policy when its
 * row is tapped.
 */
public class PrivacyPolicyPresenter extends BaseViewModel implements OnItemClickListener<AcceptedPrivacyPolicy> {


    private final GDPRRepositoryRx gdpr;
    private Navigator nav;
    /**
     * The adapter holds this same list, so it must never be swapped for a new one.
     */
    private ObservableList<AcceptedPrivacyPolicy> policySubject = new ObservableList<>();

    public PrivacyPolicyPresenter(BaseActivity activity, UserSessionManager s, Navigator nav, GDPRRepositoryRx gdpr) {
        super(activity, s);
        this.gdpr = gdpr;
        this.nav = nav;
        // Loading starts at construction, so the list may already be filling before the fragment
        // subscribes.
        requestPolicies();
    }

    private void onPoliciesLoaded(AcceptedPrivacyPolicyResponse list) {
        // The ready state is set before the items so the container shows content as rows arrive.
        viewState.setValue(LoadState.READY);
        // setAll replaces the whole list, so a reload shows no stale rows.
        policySubject.setAll(list.getPolicies());
    }

    /**
     * Only the error state is shown; the list keeps any items it already had.
     */
    private void onLoadFailed(Throwable error) {
        viewState.setValue(LoadState.ERROR);
        timber.log.Timber.e(error);
    }

    public ObservableList<AcceptedPrivacyPolicy> getPolicySubject() {
        return policySubject;
    }

    protected void requestPolicies() {
        viewState.setValue(LoadState.LOADING);
        // Results are delivered on the main thread because both handlers update views and the
        // list.
        addDisposable(gdpr.getAcceptedPrivacyPolicies().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPoliciesLoaded, this::onLoadFailed));
    }

    @Override
    public void onItemClick(AcceptedPrivacyPolicy agreement, int position) {
        // Opens the privacy info screen with the link of the tapped policy.
        nav.navigateTo(ServiceLocator.bundleCodec.privacyPolicyAgreementInfo(agreement.getPrivacyPolicy().getLink()));
    }
}
