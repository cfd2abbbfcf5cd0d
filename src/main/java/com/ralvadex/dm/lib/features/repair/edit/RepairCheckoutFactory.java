package com.ralvadex.dm.lib.features.repair.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.app.storage.Storage;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds the service repair presenter, which uses eleven
 * dependencies.
 */
public final class RepairCheckoutFactory implements a<ServiceRepairPresenter> {
  public RepairCheckoutFactory() {
  }

  @Override
  public ServiceRepairPresenter b(f_2 container) {
    this.d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AttachmentManager attachmentManager = container.a(AttachmentManager.class);
    RepairRouter repairRouter = container.a(RepairRouter.class);
    ServicesRequestManager requestManager = container.a(ServicesRequestManager.class);
    EmployeesRepositoryRx employeesRepository = container.a(EmployeesRepositoryRx.class);
    UserVehicleStore vehicleStorage = container.a(UserVehicleStore.class);
    CatalogRepository catalogRepository = container.a(CatalogRepository.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    Storage storage = container.a(Storage.class);
    ApplicationRepositoryRx appRepository = container.a(ApplicationRepositoryRx.class);
    // The positional order differs from the sibling factories, so check it against the constructor
    // whenever you edit it.
    return new ServiceRepairPresenter(activity, userSessionManager, attachmentManager, repairRouter, requestManager, employeesRepository, vehicleStorage, catalogRepository, dealersInteractor, storage, appRepository);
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
