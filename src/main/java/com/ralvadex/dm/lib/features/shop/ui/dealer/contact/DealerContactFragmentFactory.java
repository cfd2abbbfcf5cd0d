/*
 * Toothpick factory for DealerContactFragment; it reports neither a scope nor a singleton-in-scope
 * annotation and draws every dependency from the scope handed to createInstance.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds DealerContactFragment and injects it through DealerContactFragmentInjector; a new instance each call.
 */
public final class DealerContactFragmentFactory implements Factory<DealerContactFragment> {

  /**
   * Created once with the factory and reused for each fragment it builds.
   */
  private MemberInjector<DealerContactFragment> injector = new DealerContactFragmentInjector();

  @Override public DealerContactFragment createInstance(Scope scope) {
    getTargetScope(scope);
    DealerContactFragment target = new DealerContactFragment();
    // The fragment is returned only after its fields are set.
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
