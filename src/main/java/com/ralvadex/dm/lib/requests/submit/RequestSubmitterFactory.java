/*
 * Lets Toothpick build a RequestSubmitter. Each call resolves ServicesRequestManager from the
 * given scope and creates a new submitter. Both annotation checks return false, so no instance is
 * kept as a singleton.
 */
package com.ralvadex.dm.lib.requests.submit;

import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestSubmitterFactory implements Factory<RequestSubmitter> {

  @Override
  public RequestSubmitter createInstance(Scope container) {
  	container = getTargetScope(container);
      final ServicesRequestManager api = container.getInstance(ServicesRequestManager.class);
      return new RequestSubmitter(api);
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
  public Scope getTargetScope(Scope container) {
  	return container;
  }
}
