/*
 * Decorates another RoadAssistRepositoryRx: each method forwards to it and applies subscribeOn, so
 * the work starts on the scheduler given at construction, whichever thread subscribes.
 */
package com.ralvadex.dm.lib.assistance;

import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.RoadAssistanceItem;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

/**
 * Wraps the SDK repository so that its calls run on the given scheduler.
 */
public class ScheduledRoadAssistRepository implements RoadAssistRepositoryRx {

  private final RoadAssistRepositoryRx repository;

  private final Scheduler scheduler;

  public ScheduledRoadAssistRepository(RoadAssistRepositoryRx repository, Scheduler scheduler) {
    this.repository = repository;
    this.scheduler = scheduler;
  }

  @Override
  public Single<List<RoadAssistanceItem>> findRoadAssistance(String s) {
    // subscribeOn only sets where the request is subscribed; callers that need results on another
    // thread still add observeOn, as HomeViewModel does.
    return repository.findRoadAssistance(s).subscribeOn(scheduler);
  }

  @Override
  public Single<BCallCreateResponse> createBCall() {
    return repository.createBCall().subscribeOn(scheduler);
  }
}
