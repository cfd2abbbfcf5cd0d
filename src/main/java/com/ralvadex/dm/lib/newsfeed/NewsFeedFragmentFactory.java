/*
 * Creates a NewsFeedFragment and runs NewsFeedFragmentMembersInjector on it before returning, so
 * its formatter and view model are set when the caller receives it. The factory declares no scope
 * and adds no caching.
 */
package com.ralvadex.dm.lib.newsfeed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsFeedFragmentFactory implements Factory<NewsFeedFragment> {
  private MemberInjector<NewsFeedFragment> injector = new NewsFeedFragmentMembersInjector();

  @Override public NewsFeedFragment createInstance(Scope container) {
    getTargetScope(container);
    final NewsFeedFragment instance = new NewsFeedFragment();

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
