package com.ralvadex.dm.lib.countries.data;

import android.content.Context;

import com.google.gson.Gson;

import n.a;
import n.f_2;

/**
 * Factory used to create a country repository instance.
 */
public final class CountryRepositoryProvider implements a<CountryRepositoryImpl> {


  /**
   * Builds the repository from the context registered under that name and the container's Gson.
   */
  @Override public CountryRepositoryImpl b(f_2 container) {
    final f_2 safeContainer = d(container);

    // The context is looked up by this name, not only by type.
    Context context = safeContainer.c(
        Context.class, "com.ralvadex.dm.lib.u.h.a");
    final Gson gson = safeContainer.a(Gson.class);
    return new CountryRepositoryImpl(context, gson);
  }

  /**
   * Both flags return false for this provider.
   */
  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  /**
   * Returns the container unchanged.
   */
  @Override
  public f_2 d(final f_2 container) {
    return container;
  }
}
