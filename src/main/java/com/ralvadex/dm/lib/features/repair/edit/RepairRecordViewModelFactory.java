/*
 * Resolves ten collaborators from the requesting Toothpick scope and hands them to the
 * RepairRecordViewModel constructor in the same order they are looked up. Both the SDK's
 * ApplicationRepositoryRx and the app's own types must be obtainable from that scope. If any
 * getInstance call throws, the exception propagates and no view model is built.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds the repair record view model.
 */
public final class RepairRecordViewModelFactory implements Factory<RepairRecordViewModel> {
  public RepairRecordViewModelFactory() {
  }

  @Override
  public RepairRecordViewModel createInstance(Scope container) {
    // getTargetScope returns the container as is, so the caller's scope serves every lookup below.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AttachmentManager attachmentManager = container.getInstance(AttachmentManager.class);
    TypedRecordStore recordStore = container.getInstance(TypedRecordStore.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    // ServicesRequestManager comes from the timeslots repository package, and DealersInteractor
    // comes from the dealers feature. Both must be resolvable from the same scope as the repair
    // types.
    ServicesRequestManager requestManager = container.getInstance(ServicesRequestManager.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    Analytics analytics = container.getInstance(Analytics.class);
    ApplicationRepositoryRx appRepository = container.getInstance(ApplicationRepositoryRx.class);
    // Argument order is activity, session, attachments, record store, catalog, router, request
    // manager, dealers, analytics and app repository.
    return new RepairRecordViewModel(activity, userSessionManager, attachmentManager, recordStore, catalogRepository, repairRouter, requestManager, dealersInteractor, analytics, appRepository);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so two requests in one scope produce two separate view models.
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
