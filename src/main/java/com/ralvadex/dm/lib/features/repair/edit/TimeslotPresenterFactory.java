/*
 * Builds a TimeslotPresenter from seven collaborators resolved in the requesting Toothpick scope.
 * They are passed in lookup order: activity, session, time slot repository, unit settings, date
 * formatter, record store and router. An exception from any lookup propagates, and no presenter is
 * built.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds the timeslot presenter.
 */
public final class TimeslotPresenterFactory implements Factory<TimeslotPresenter> {
  public TimeslotPresenterFactory() {
  }

  @Override
  public TimeslotPresenter createInstance(Scope container) {
    // getTargetScope returns the container unchanged, so all lookups below use the caller's scope.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    TimeSlotsRepository timeSlotsRepository = container.getInstance(TimeSlotsRepository.class);
    // UnitSettings and DateTextFormatter are the fourth and fifth arguments.
    UnitSettings unitSettings = container.getInstance(UnitSettings.class);
    DateTextFormatter dateFormatter = container.getInstance(DateTextFormatter.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    RepairRouter router = container.getInstance(RepairRouter.class);
    // The router is passed last here, unlike most sibling presenters, so its position must follow
    // this constructor.
    return new TimeslotPresenter(activity, sessionManager, timeSlotsRepository, unitSettings, dateFormatter, recordStore, router);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick creates a new presenter for each request.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
