/*
 * The fragment is created with a plain constructor and injected only afterwards. Injected fields
 * are therefore still unset while the constructor runs and can be used only once createInstance
 * returns.
 */
package com.ralvadex.dm.lib.services.ui.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory for RequestDetailsFragment; builds a fresh fragment per call and fills its
 * fields through RequestDetailsFragmentMembersInjector.
 */
public final class RequestDetailsFragmentFactory implements Factory<RequestDetailsFragment> {
  /**
   * One injector instance is held per factory and reused across calls. It carries no per-call
   * state, only its own base injector.
   */
  private MemberInjector<RequestDetailsFragment> membersInjector = new RequestDetailsFragmentMembersInjector();

  @Override
  public RequestDetailsFragment createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    RequestDetailsFragment poCaller = new RequestDetailsFragment();
    membersInjector.inject(poCaller, currentScope);
    return poCaller;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
}
