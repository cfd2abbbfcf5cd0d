/*
 * Builds a PartsDetailsPresenter for Toothpick by resolving seven collaborators from the given
 * scope: attachment handling, the photo flow, navigation, the parts repository, analytics, the
 * current BaseActivity and the user session. Each is passed by position to the constructor, and
 * every call returns a new presenter.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.Factory;
import toothpick.Scope;

public final class PartsDetailsPresenterFactory implements Factory<PartsDetailsPresenter> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PartsDetailsPresenter createInstance(Scope container) {
    getTargetScope(container);
    AttachmentManager attachmentManager = container.getInstance(AttachmentManager.class);
    PhotoFlow photoFlow = container.getInstance(PhotoFlow.class);
    Navigator navigator = container.getInstance(Navigator.class);
    // PartsRepository is requested by its interface type, so the presenter receives whichever
    // implementation the scope binds to it.
    PartsRepository partsRepository = container.getInstance(PartsRepository.class);
    Analytics analytics = container.getInstance(Analytics.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    // The argument list must keep the constructor's parameter order.
    PartsDetailsPresenter instance = new PartsDetailsPresenter(attachmentManager,photoFlow,navigator,partsRepository,analytics,activity,sessionManager);
    return instance;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
