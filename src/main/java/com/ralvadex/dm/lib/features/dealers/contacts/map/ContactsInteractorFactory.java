package com.ralvadex.dm.lib.features.dealers.contacts.map;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a new ContactsOnMapPresenter on every call from eight dependencies taken from the
 * container.
 */
public final class ContactsInteractorFactory implements a<ContactsOnMapPresenter> {
  @Override
  public ContactsOnMapPresenter b(f_2 container) {
    // d returns its argument unchanged here, so all eight lookups use the caller's container.
    container = d(container);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    Navigator navigator = container.a(Navigator.class);
    ApplicationRepositoryRx appRepo = container.a(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.a(TokenProvider.class);
    CatalogRepository catalogRepository = container.a(CatalogRepository.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    // The argument order must match the ContactsOnMapPresenter constructor. Several arguments are
    // distinct types, so a mismatch fails to compile rather than swapping values silently.
    return new ContactsOnMapPresenter(dealersInteractor, navigator, appRepo, tokenProvider, catalogRepository, locationRepository, baseActivity, userSessionManager);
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
