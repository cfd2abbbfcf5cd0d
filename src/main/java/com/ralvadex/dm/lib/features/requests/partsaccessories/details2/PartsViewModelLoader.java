package com.ralvadex.dm.lib.features.requests.partsaccessories.details2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.photo.PhotoFlow;
import com.ralvadex.dm.lib.core.analytics.Analytics;

import n.a;
import n.f_2;

/**
 * Creates PartsDetailsPresenter from seven container dependencies, covering attachments, photo
 * flow, navigation, repository, analytics, activity and session.
 */
public final class PartsViewModelLoader implements a<PartsDetailsPresenter> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public PartsDetailsPresenter b(f_2 container) {
    d(container);
    AttachmentManager attachmentManager = container.a(AttachmentManager.class);
    PhotoFlow photoFlow = container.a(PhotoFlow.class);
    Navigator navigator = container.a(Navigator.class);
    PartsRepository partsRepository = container.a(PartsRepository.class);
    Analytics analytics = container.a(Analytics.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager sessionManager = container.a(UserSessionManager.class);
    // Constructor arguments are positional; the order here must match PartsDetailsPresenter
    // exactly: attachment manager, photo flow, navigator, repository, analytics, activity, session
    // manager.
    PartsDetailsPresenter instance = new PartsDetailsPresenter(attachmentManager,photoFlow,navigator,partsRepository,analytics,activity,sessionManager);
    return instance;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
