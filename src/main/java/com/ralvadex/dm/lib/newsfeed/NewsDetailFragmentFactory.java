/*
 * Creates a NewsDetailFragment with its no-argument constructor and immediately runs
 * NewsDetailMembersInjector on it, so the presenter and formatter are set before the fragment is
 * returned. No scope or singleton annotation is declared.
 */
package com.ralvadex.dm.lib.newsfeed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsDetailFragmentFactory implements Factory<NewsDetailFragment> {
  private MemberInjector<NewsDetailFragment> injector = new NewsDetailMembersInjector();

  @Override public NewsDetailFragment createInstance(Scope container) {
    getTargetScope(container);
    final NewsDetailFragment instance = new NewsDetailFragment();

    injector.inject(instance, container);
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
