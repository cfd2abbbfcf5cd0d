package com.ralvadex.dm.lib.services.ui.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory for ServiceDescriptionFragment; the fragment is built with its no-arg
 * constructor, then fields are filled by ServiceDescriptionFragmentMembersInjector before it is returned.
 */
public final class ServiceDescriptionFragmentFactory implements Factory<ServiceDescriptionFragment> {
  private MemberInjector<ServiceDescriptionFragment> membersInjector = new ServiceDescriptionFragmentMembersInjector();

  @Override
  public ServiceDescriptionFragment createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    ServiceDescriptionFragment poCaller = new ServiceDescriptionFragment();
    // Injection must run before returning, or callers would get a fragment whose viewModel is
    // still unset.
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
