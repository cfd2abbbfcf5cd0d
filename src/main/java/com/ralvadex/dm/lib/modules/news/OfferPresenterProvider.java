package com.ralvadex.dm.lib.modules.news;

import com.ralvadex.dm.lib.core.utils.AppPreferences;
import com.ralvadex.dm.lib.features.dealers.CommonSearchRepository;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import n.a;
import n.f_2;

/**
 * Factory that builds an OfferPresenter by pulling its four collaborators from the given
 * container; no instance is cached, so each call yields a new presenter.
 */
public final class OfferPresenterProvider implements a<OfferPresenter> {
  @Override public OfferPresenter b(f_2 container) {
    d(container);
    final CommonSearchRepository searchRepository = container.a(CommonSearchRepository.class);
    final NewsRepositoryState newsRepository = container.a(NewsRepositoryState.class);
    final TokenProvider rxSchedulers = container.a(TokenProvider.class);
    final AppPreferences settings = container.a(AppPreferences.class);
    // Argument order must match the OfferPresenter constructor: search repository, news
    // repository, token provider, preferences.
    final OfferPresenter instance = new OfferPresenter(searchRepository, newsRepository, rxSchedulers, settings);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
