package com.ralvadex.dm.lib.features.requests.insurance.details.presentation;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import injection.Container;
import injection.Factory;

/**
 * Creates InsuranceDetailsPresenter instances from the Dependency Container
 */

public final class ReviewScreenFactoryHelper implements Factory<InsuranceDetailsPresenter> {

  @Override
  public InsuranceDetailsPresenter create(Container container) {
    // prepare returns the container unchanged; all seven lookups use the caller's bindings.
    container = prepare(container);
    // The activity resolved here is held by the presenter, so the container must supply the
    // current BaseActivity.
    BaseActivity activity = container.get(BaseActivity.class);
    UserSessionManager sessionManager = container.get(UserSessionManager.class);
    Navigator navigator = container.get(Navigator.class);
    AttachmentManager attachmentManager = container.get(AttachmentManager.class);
    InsuranceRepository insuranceRepository = container.get(InsuranceRepository.class);
    // PhotoFlow and AttachmentManager must both be bound, or the presenter cannot be built.
    PhotoFlow photoFlow = container.get(PhotoFlow.class);
    Analytics analytics = container.get(Analytics.class);

    // The arguments follow the constructor's order: activity, session, navigator, attachments,
    // repository, photo flow, analytics.
    return new InsuranceDetailsPresenter(activity, sessionManager, navigator, attachmentManager,
        insuranceRepository, photoFlow, analytics);
  }

  @Override
  public boolean isSingleton() {
    // Not singleton or scoped, so each create builds a new presenter.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
