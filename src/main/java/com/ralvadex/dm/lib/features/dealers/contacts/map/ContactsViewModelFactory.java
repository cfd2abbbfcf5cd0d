/*
 * Builds a ContactsOnMapNavigationPresenter through its constructor, even though the class is
 * named ContactsViewModel. It pulls six dependencies from the scope: the navigator, the location
 * repository, the dealers interactor, the choose-dealer view model, the current BaseActivity and
 * the user session manager. It shares four of its types with ContactsInteractorFactory and two
 * with the choose-dealer factories.
 */
package com.ralvadex.dm.lib.features.dealers.contacts.map;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsViewModelFactory implements Factory<ContactsOnMapNavigationPresenter> {
  @Override
  public ContactsOnMapNavigationPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    // The six lookups run in the constructor's parameter order. If any type has no reachable
    // binding, construction stops before a presenter exists.
    Navigator navigator = container.getInstance(Navigator.class);
    LocationRepository locationRepository = container.getInstance(LocationRepository.class);
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel = container.getInstance(ChooseDealerViewModel.class);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    // A new presenter is made on every call. Whether the injected collaborators are shared depends
    // on how the scope binds them, not on this factory.
    return new ContactsOnMapNavigationPresenter(navigator, locationRepository, dealersInteractor, chooseDealerViewModel, baseActivity, userSessionManager);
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
