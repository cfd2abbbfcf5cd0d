package com.ralvadex.dm.lib.features.requests.insurance.data;

import android.content.Context;

import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import injection.Container;
import injection.Factory;

/**
 * Creates InsuranceRepositoryImpl instances from the Dependency Container
 */

public final class InsuranceSubmissionFactory implements Factory<InsuranceRepositoryImpl> {

  @Override
  public InsuranceRepositoryImpl create(Container container) {
    // prepare returns the container unchanged, so every lookup below uses the caller's bindings.
    container = prepare(container);
    ServicesRequestManager requestManager = container.get(ServicesRequestManager.class);
    RecordHolder recordHolder = container.get(RecordHolder.class);
    TokenProvider tokenProvider = container.get(TokenProvider.class);
    // A Context binding must exist in the container, or this lookup cannot supply the repository.
    Context context = container.get(Context.class);
    // A new repository is built on every call, since the factory is neither singleton nor scoped.
    return new InsuranceRepositoryImpl(requestManager, recordHolder, tokenProvider, context);
  }

  @Override
  public boolean isSingleton() {
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
