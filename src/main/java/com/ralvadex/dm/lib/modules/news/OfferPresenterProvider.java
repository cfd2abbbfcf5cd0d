/*
 * Builds a new OfferPresenter each time Toothpick asks, pulling its four constructor arguments
 * from the given scope. The factory declares no scope or singleton itself; sharing comes from the
 * singletonInScope binding in OfferPresenterModule.
 */
package com.ralvadex.dm.lib.modules.news;

import com.ralvadex.dm.lib.preferences.AppPreferences;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.features.dealers.CommonSearchRepository;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OfferPresenterProvider implements Factory<OfferPresenter> {
  @Override public OfferPresenter createInstance(Scope container) {
    getTargetScope(container);
    final CommonSearchRepository searchRepository = container.getInstance(CommonSearchRepository.class);
    final NewsRepositoryState newsRepository = container.getInstance(NewsRepositoryState.class);
    final TokenProvider rxSchedulers = container.getInstance(TokenProvider.class);
    // The preferences are looked up under the AppPreferences2 key and cast, so that binding must
    // yield an AppPreferences instance or the cast throws ClassCastException.
    final AppPreferences settings = (AppPreferences) container.getInstance(AppPreferences2.class);
    final OfferPresenter instance = new OfferPresenter(searchRepository, newsRepository, rxSchedulers, settings);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
