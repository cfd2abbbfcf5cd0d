package com.ralvadex.dm.lib.privacy;

import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;

import g.a.b;
import g.a.u;
import g.a.v;

import java.util.List;

/**
 * Delegating repository that subscribes every request on the given scheduler.
 */
public class ScheduledGdprRepository implements GDPRRepositoryRx {

    /**
     * Every call is forwarded here unchanged; only the subscription scheduler is added.
     */
    private final GDPRRepositoryRx delegate;
    /**
     * Applied to each returned stream, so subscriptions start on this scheduler rather than the
     * caller's thread.
     */
    private final u scheduler;

    public ScheduledGdprRepository(GDPRRepositoryRx r, u s){
        this.delegate = r;
        this.scheduler = s;
    }

    @Override
    public b rejectPrivacyPolicy(String id) {
        // Completable results take the scheduler through H; single results use N.
        return delegate.rejectPrivacyPolicy(id).H(scheduler);
    }

    @Override
    public b acceptPrivacyPolicy(String id) {
        return delegate.acceptPrivacyPolicy(id).H(scheduler);
    }

    @Override
    public v<AcceptedPrivacyPolicyResponse> getAcceptedPrivacyPolicies() {
        // Only the subscription is moved; callers still choose the thread results are observed on.
        return delegate.getAcceptedPrivacyPolicies().N(scheduler);
    }

    @Override
    public b acceptEula(String id) {
        return delegate.acceptEula(id).H(scheduler);
    }

    @Override
    public v<AcceptedEulasResponse> getAcceptedEulas() {
        return delegate.getAcceptedEulas().N(scheduler);
    }

    @Override
    public v<List<Eula>> getEulas(String app, boolean b) {
        return delegate.getEulas(app, b).N(scheduler);
    }

    @Override
    public b rejectEula(String id) {
        return delegate.rejectEula(id).H(scheduler);
    }

    @Override
    public v<Eula> getEula(String id) {
        return delegate.getEula(id).N(scheduler);
    }
}
