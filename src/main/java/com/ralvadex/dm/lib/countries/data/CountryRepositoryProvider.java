/*
 * Toothpick factory that builds a CountryRepositoryImpl from the Context and Gson held by the
 * requesting scope.
 */
package com.ralvadex.dm.lib.countries.data;

import android.content.Context;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory used to create a country repository instance.
 */
public final class CountryRepositoryProvider implements Factory<CountryRepositoryImpl> {


  @Override public CountryRepositoryImpl createInstance(Scope container) {
    final Scope safeContainer = getTargetScope(container);

    // Requests the Context bound under this name rather than the scope's unnamed Context binding.
    Context context = safeContainer.getInstance(
        Context.class, "com.ralvadex.dm.lib.u.h.a");
    final Gson gson = safeContainer.getInstance(Gson.class);
    return new CountryRepositoryImpl(context, gson);
  }

  /**
   * The factory reports no scoping, so each request builds a new repository unless a module binds
   * it otherwise.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope container) {
    return container;
  }
}
