/*
 * Builds a ContactsOnMapPresenter through its constructor, even though the class is named
 * ContactsInteractor. It resolves eight dependencies from one scope: the dealers interactor, the
 * navigator, the application repository, the token provider, the catalog repository, the location
 * repository, the current BaseActivity and the user session manager. Nothing is cached, so each
 * call wires a separate presenter around whatever instances the scope hands back.
 */
package com.ralvadex.dm.lib.features.dealers.contacts.map;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsInteractorFactory implements Factory<ContactsOnMapPresenter> {
  @Override
  public ContactsOnMapPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    // The lookups follow the constructor's parameter order exactly. Reordering them is harmless,
    // but the arguments on the return line must stay in that order. A missing binding for any of
    // the eight types aborts construction.
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    Navigator navigator = container.getInstance(Navigator.class);
    ApplicationRepositoryRx appRepo = container.getInstance(ApplicationRepositoryRx.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    CatalogRepository catalogRepository = container.getInstance(CatalogRepository.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    // Several arguments share no common supertype, so a swapped argument would fail to compile
    // rather than silently mix up dependencies.
    return new ContactsOnMapPresenter(dealersInteractor, navigator, appRepo, tokenProvider, catalogRepository, locationRepository, baseActivity, userSessionManager);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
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
