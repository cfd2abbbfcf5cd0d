package com.ralvadex.dm.lib.features.repair.edit;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds the timeslot presenter.
 */
public final class RepairAttachmentsFactory implements a<TimeslotPresenter> {
  public RepairAttachmentsFactory() {
  }

  @Override
  public TimeslotPresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager sessionManager = container.a(UserSessionManager.class);
    TimeSlotsRepository timeSlotsRepository = container.a(TimeSlotsRepository.class);
    UnitSettings unitSettings = container.a(UnitSettings.class);
    DateTextFormatter dateFormatter = container.a(DateTextFormatter.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    RepairRouter router = container.a(RepairRouter.class);
    // The unit settings and date formatter come from the container, so the formatting follows the
    // shared app configuration.
    return new TimeslotPresenter(activity, sessionManager, timeSlotsRepository, unitSettings, dateFormatter, recordStore, router);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
