/*
 * Builds an InsuranceRepositoryImpl for Toothpick from four scope lookups: the
 * ServicesRequestManager, the RecordHolder, the TokenProvider and the Android Context. A new
 * repository is built on each call, and the annotation methods tell Toothpick the class is neither
 * scoped nor a singleton in its scope.
 */
package com.ralvadex.dm.lib.features.requests.insurance.data;

import android.content.Context;

import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import toothpick.Scope;
import toothpick.Factory;

/**
 * Creates InsuranceRepositoryImpl instances from the Dependency Container
 */

public final class InsuranceSubmissionFactory implements Factory<InsuranceRepositoryImpl> {

  @Override
  public InsuranceRepositoryImpl createInstance(Scope container) {
    container = getTargetScope(container);
    ServicesRequestManager requestManager = container.getInstance(ServicesRequestManager.class);
    RecordHolder recordHolder = container.getInstance(RecordHolder.class);
    TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
    // Context is resolved by its Android type, so the scope has to provide a Context binding.
    Context context = container.getInstance(Context.class);
    return new InsuranceRepositoryImpl(requestManager, recordHolder, tokenProvider, context);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
