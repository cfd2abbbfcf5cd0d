/*
 * Builds a RecordPresenter by resolving eight collaborators from the requesting Toothpick scope
 * and passing them to its constructor in lookup order. The order runs activity, session, record
 * store, router, attachments, analytics, vehicle store and app repository. An exception from any
 * lookup propagates, and no presenter is built.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RecordPresenterFactory implements Factory<RecordPresenter> {
  public RecordPresenterFactory() {
  }

  @Override
  public RecordPresenter createInstance(Scope container) {
    // getTargetScope returns the container itself, so every lookup below runs against the caller's
    // scope.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSession = container.getInstance(UserSessionManager.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    // The AttachmentManager is held in a local named imageStorage and goes in as the fifth
    // constructor argument.
    AttachmentManager imageStorage = container.getInstance(AttachmentManager.class);
    Analytics analytics = container.getInstance(Analytics.class);
    UserVehicleStore vehicleStorage = container.getInstance(UserVehicleStore.class);
    ApplicationRepositoryRx appRepository = container.getInstance(ApplicationRepositoryRx.class);
    // The arguments follow the RecordPresenter constructor's parameter order, so a new constructor
    // parameter needs a matching lookup here.
    return new RecordPresenter(activity, userSession, recordStore, repairRouter, imageStorage, analytics, vehicleStorage, appRepository);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick creates a new presenter per request rather than caching
    // one in the scope.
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
