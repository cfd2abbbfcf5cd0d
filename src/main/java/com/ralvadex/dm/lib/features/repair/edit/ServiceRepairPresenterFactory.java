/*
 * Looks up the activity, session, attachment, routing, request, employee, vehicle, catalog,
 * dealer, scheduler and app collaborators in the caller's Toothpick scope. It passes them to the
 * ServiceRepairPresenter constructor in that order. The scope must supply both the SDK repository
 * types and the app's own classes. If any lookup throws, the exception propagates and no presenter
 * is built.
 */
package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds the service repair presenter, which uses eleven
 * dependencies.
 */
public final class ServiceRepairPresenterFactory implements Factory<ServiceRepairPresenter> {
  public ServiceRepairPresenterFactory() {
  }

  @Override
  public ServiceRepairPresenter createInstance(Scope container) {
    // getTargetScope returns the container unchanged, so each getInstance below queries the
    // caller's scope.
    this.getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AttachmentManager attachmentManager = container.getInstance(AttachmentManager.class);
    RepairRouter repairRouter = container.getInstance(RepairRouter.class);
    ServicesRequestManager requestManager = container.getInstance(ServicesRequestManager.class);
    // EmployeesRepositoryRx and ApplicationRepositoryRx come from the SDK repository packages, so
    // the scope must have bindings for them too.
    EmployeesRepositoryRx employeesRepository = container.getInstance(EmployeesRepositoryRx.class);
    UserVehicleStore vehicleStorage = container.getInstance(UserVehicleStore.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    // The Schedulers instance is held in a local named storage and is passed tenth, just before
    // the app repository.
    Schedulers storage = container.getInstance(Schedulers.class);
    ApplicationRepositoryRx appRepository = container.getInstance(ApplicationRepositoryRx.class);
    // The argument order must track the constructor, and a new parameter needs a matching lookup
    // above.
    return new ServiceRepairPresenter(activity, userSessionManager, attachmentManager, repairRouter, requestManager, employeesRepository, vehicleStorage, catalogRepository, dealersInteractor, storage, appRepository);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick builds a new presenter for each request.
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
