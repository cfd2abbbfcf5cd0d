/*
 * Builds the contact package's ContactDealerPresenter, which shares its simple name with the
 * presenter in the dealer package but takes ten constructor arguments. createInstance resolves
 * each one from the scope passed in, including a ContactDealerWizard that the dealer-package
 * version does not receive, and constructs a new presenter per call.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactDealerWizard;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The produced type is ContactDealerPresenter, the same type DealerContactFragmentInjector asks
 * the scope for as its viewModel.
 */
public final class ContactPresenterFactory implements Factory<ContactDealerPresenter> {

  @Override public ContactDealerPresenter createInstance(Scope scope) {
    getTargetScope(scope);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
    LocationRepository locationRepository = scope.getInstance(LocationRepository.class);
    CatalogRepository catalogRepository = scope.getInstance(CatalogRepository.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
    TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
    // Requests the ContactDealerWizard type, which ShopContactDealerActivityInjector also requests
    // for the activity's wizard field.
    ContactDealerWizard wizard = scope.getInstance(ContactDealerWizard.class);
    Analytics analytics = scope.getInstance(Analytics.class);
    ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
    // Ten arguments in the constructor's order; the wizard sits eighth.
    return new ContactDealerPresenter(activity, userSessionManager, locationRepository, catalogRepository, navigator, dealersInteractor, tokenProvider, wizard, analytics, applicationRepository);
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
