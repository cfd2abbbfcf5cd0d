package com.ralvadex.dm.lib.features.shop.ui.dealer.contact;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactDealerWizard;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;

import n.a;
import n.f_2;

/**
 * Builds ContactDealerPresenter from ten scope lookups, including the contact wizard.
 */
public final class ContactPresenterFactory implements a<ContactDealerPresenter> {

  @Override public ContactDealerPresenter b(f_2 scope) {
    d(scope);
    BaseActivity activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager = scope.a(UserSessionManager.class);
    LocationRepository locationRepository = scope.a(LocationRepository.class);
    CatalogRepository catalogRepository = scope.a(CatalogRepository.class);
    Navigator navigator = scope.a(Navigator.class);
    DealersInteractor dealersInteractor = scope.a(DealersInteractor.class);
    TokenProvider tokenProvider = scope.a(TokenProvider.class);
    // This factory also passes a ContactDealerWizard, a dependency DealerInteractorFactory does
    // not pass for the same type.
    ContactDealerWizard wizard = scope.a(ContactDealerWizard.class);
    Analytics analytics = scope.a(Analytics.class);
    ApplicationRepositoryRx applicationRepository = scope.a(ApplicationRepositoryRx.class);
    // Arguments follow this constructor's order; DealerInteractorFactory calls a different,
    // nine-argument signature of the same class.
    return new ContactDealerPresenter(activity, userSessionManager, locationRepository, catalogRepository, navigator, dealersInteractor, tokenProvider, wizard, analytics, applicationRepository);
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 scope) {
    return scope;
  }
}
