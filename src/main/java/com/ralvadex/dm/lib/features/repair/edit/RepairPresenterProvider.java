package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import n.a;
import n.f_2;

/**
 * Builds the record presenter, one of the screens that share the repair router.
 */
public final class RepairPresenterProvider implements a<RecordPresenter> {
  public RepairPresenterProvider() {
  }

  @Override
  public RecordPresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSession = container.a(UserSessionManager.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    AttachmentManager imageStorage = container.a(AttachmentManager.class);
    Analytics analytics = container.a(Analytics.class);
    UserVehicleStore vehicleStorage = container.a(UserVehicleStore.class);
    ApplicationRepositoryRx appRepository = container.a(ApplicationRepositoryRx.class);
    // Eight dependencies are passed positionally. The attachment manager goes into the slot named
    // for image storage, so keep this order aligned with the constructor.
    return new RecordPresenter(activity, userSession, recordStore, repairRouter, imageStorage, analytics, vehicleStorage, appRepository);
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
