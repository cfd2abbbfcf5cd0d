package com.ralvadex.dm.lib.requests.submit;

import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import n.a;
import n.f_2;

/**
 * Holds no state; each call resolves ServicesRequestManager from the container and wraps it in a
 * new submitter.
 */
public final class RequestSubmitterFactory implements a<RequestSubmitter> {

  @Override
  public RequestSubmitter b(f_2 container) {
  	container = d(container);
      final ServicesRequestManager api = container.a(ServicesRequestManager.class);
      return new RequestSubmitter(api);
  }

  @Override
  public boolean a() {
  	return false;
  }

  @Override
  public boolean c() {
  	return false;
  }

  @Override
  public f_2 d(f_2 container) {
  	return container;
  }
}
