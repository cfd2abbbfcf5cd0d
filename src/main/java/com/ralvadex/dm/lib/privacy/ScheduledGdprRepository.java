package com.ralvadex.dm.lib.privacy;

import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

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
    private final Scheduler scheduler;

    public ScheduledGdprRepository(GDPRRepositoryRx r, Scheduler s){
        this.delegate = r;
        this.scheduler = s;
    }

    @Override
    public Completable rejectPrivacyPolicy(String id) {
        // Completable results take the scheduler through H; single results use N.
        return delegate.rejectPrivacyPolicy(id).subscribeOn(scheduler);
    }

    @Override
    public Completable acceptPrivacyPolicy(String id) {
        return delegate.acceptPrivacyPolicy(id).subscribeOn(scheduler);
    }

    @Override
    public Single<AcceptedPrivacyPolicyResponse> getAcceptedPrivacyPolicies() {
        // Only the subscription is moved; callers still choose the thread results are observed on.
        return delegate.getAcceptedPrivacyPolicies().subscribeOn(scheduler);
    }

    @Override
    public Completable acceptEula(String id) {
        return delegate.acceptEula(id).subscribeOn(scheduler);
    }

    @Override
    public Single<AcceptedEulasResponse> getAcceptedEulas() {
        return delegate.getAcceptedEulas().subscribeOn(scheduler);
    }

    @Override
    public Single<List<Eula>> getEulas(String app, boolean b) {
        return delegate.getEulas(app, b).subscribeOn(scheduler);
    }

    @Override
    public Completable rejectEula(String id) {
        return delegate.rejectEula(id).subscribeOn(scheduler);
    }

    @Override
    public Single<Eula> getEula(String id) {
        return delegate.getEula(id).subscribeOn(scheduler);
    }
}
