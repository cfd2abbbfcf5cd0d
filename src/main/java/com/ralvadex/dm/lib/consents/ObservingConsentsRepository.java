/*
 * Wraps a ConsentsRepositoryRx and forwards each of its six calls with the same arguments, adding
 * subscribeOn with the constructor's scheduler to every returned Single or Completable. The
 * delegate method itself runs when the wrapper method is called; only the subscription, and any
 * work the delegate defers to it, moves to that scheduler. Results are neither cached nor
 * transformed, so caching and forceRefresh behaviour come entirely from the delegate.
 */
package com.ralvadex.dm.lib.consents;

import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

/**
 * {@link ConsentsRepositoryRx} delegate that applies a given scheduler to every call
 */
public class ObservingConsentsRepository implements ConsentsRepositoryRx {

  private final ConsentsRepositoryRx delegate;

  /**
   * One scheduler serves every call here, unlike CachedApplicationRepository, which puts its
   * Completable calls on the IO scheduler.
   */
  private final Scheduler scheduler;

  public ObservingConsentsRepository(ConsentsRepositoryRx delegate, Scheduler scheduler) {
    this.delegate = delegate;
    this.scheduler = scheduler;
  }

  @Override
  public Completable saveConsents(List<ExplicitConsentEdit> consents, List<DeviceConsentEdit> deviceConsentEdits,
      List<CommunicationChannelConsentEdit> channelConsentEdits) {
    return delegate.saveConsents(consents, deviceConsentEdits, channelConsentEdits).subscribeOn(scheduler);
  }

  @Override
  public Single<UnconfirmedConsents> fetchUnconfirmedConsents(
      boolean forceRefresh) {
    return delegate.fetchUnconfirmedConsents(forceRefresh).subscribeOn(scheduler);
  }

  @Override
  public Single<UnconfirmedConsents> getUnconfirmedConsents() {
    return delegate.getUnconfirmedConsents().subscribeOn(scheduler);
  }

  @Override
  public Single<ExplicitConsentResponse> fetchExplicitConsents(boolean forceRefresh) {
    return delegate.fetchExplicitConsents(forceRefresh).subscribeOn(scheduler);
  }

  @Override
  public Single<Boolean> hasUnconfirmedConsents(boolean forceRefresh) {
    return delegate.hasUnconfirmedConsents(forceRefresh).subscribeOn(scheduler);
  }

  @Override
  public Single<Boolean> hasCachedUnconfirmedConsents() {
    return delegate.hasCachedUnconfirmedConsents().subscribeOn(scheduler);
  }
}
