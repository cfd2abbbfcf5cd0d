package com.ralvadex.dm.lib.features.dealers.contacts.map;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;

import n.a;
import n.f_2;

/**
 * Builds a new ContactsOnMapNavigationPresenter on every call. It shares the ChooseDealerViewModel
 * with the other dealer-selection screens.
 */
public final class ContactsViewModelFactory implements a<ContactsOnMapNavigationPresenter> {
  @Override
  public ContactsOnMapNavigationPresenter b(f_2 container) {
    // d returns its argument unchanged here, so all six lookups use the caller's container.
    container = d(container);
    Navigator navigator = container.a(Navigator.class);
    LocationRepository locationRepository = container.a(LocationRepository.class);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel = container.a(ChooseDealerViewModel.class);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    // The argument order must match the ContactsOnMapNavigationPresenter constructor. It differs
    // from the order used by ContactsInteractorFactory, so copy it with care.
    return new ContactsOnMapNavigationPresenter(navigator, locationRepository, dealersInteractor, chooseDealerViewModel, baseActivity, userSessionManager);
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
