/*
 * Builds an InsuranceDetailsPresenter for Toothpick by resolving seven collaborators from the
 * scope and passing them to the presenter's constructor: the activity, user session, navigator,
 * attachment manager, insurance repository, photo flow and analytics. Lookups run in the scope
 * Toothpick passes in, because getTargetScope returns it unchanged, and each call builds a new
 * presenter.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Scope;
import toothpick.Factory;

/**
 * Creates InsuranceDetailsPresenter instances from the Dependency Container
 */

public final class InsuranceDetailsPresenterFactory implements Factory<InsuranceDetailsPresenter> {

  @Override
  public InsuranceDetailsPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    // The activity comes from the scope, so this presenter can only be built where a BaseActivity
    // is bound.
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    Navigator navigator = container.getInstance(Navigator.class);
    AttachmentManager attachmentManager = container.getInstance(AttachmentManager.class);
    // Requested by the InsuranceRepository interface, so the scope needs a binding for the
    // interface rather than only for InsuranceRepositoryImpl.
    InsuranceRepository insuranceRepository = container.getInstance(InsuranceRepository.class);
    PhotoFlow photoFlow = container.getInstance(PhotoFlow.class);
    Analytics analytics = container.getInstance(Analytics.class);

    return new InsuranceDetailsPresenter(activity, sessionManager, navigator, attachmentManager,
        insuranceRepository, photoFlow, analytics);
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
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
