/*
 * Toothpick factory for the select-contact fragment; it reports no scope or singleton annotation
 * and resolves dependencies from whatever scope the caller passes.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds SelectContactFragment and fills its fields through SelectContactFragmentInjector; a new instance on
 * every call.
 */
public final class SelectContactFragmentFactory implements Factory<SelectContactFragment> {

  /**
   * One injector per factory, reused for every fragment this factory creates.
   */
  private MemberInjector<SelectContactFragment> injector = new SelectContactFragmentInjector();

  @Override public SelectContactFragment createInstance(Scope scope) {
    getTargetScope(scope);
    SelectContactFragment target = new SelectContactFragment();
    // Fields are filled before the fragment is returned, so the caller receives it with its fields
    // already set.
    injector.inject(target, scope);
    return target;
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
