package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds the repair record view model.
 */
public final class RepairScheduleFactory implements a<RepairRecordViewModel> {
  public RepairScheduleFactory() {
  }

  @Override
  public RepairRecordViewModel b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AttachmentManager attachmentManager = container.a(AttachmentManager.class);
    TypedRecordStore recordStore = container.a(TypedRecordStore.class);
    CatalogRepository catalogRepository = container.a(CatalogRepository.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    ServicesRequestManager requestManager = container.a(ServicesRequestManager.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    Analytics analytics = container.a(Analytics.class);
    ApplicationRepositoryRx appRepository = container.a(ApplicationRepositoryRx.class);
    // The record store comes before the catalog repository, following this constructor's parameter
    // order.
    return new RepairRecordViewModel(activity, userSessionManager, attachmentManager, recordStore, catalogRepository, repairRouter, requestManager, dealersInteractor, analytics, appRepository);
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
