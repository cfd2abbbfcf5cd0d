package com.ralvadex.dm.lib.ownership.viewmodel;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;

import n.a;
import n.f_2;

public final class ConsentsViewModelFactory
    implements a<ConsentsViewModel> {
  @Override
  public ConsentsViewModel b(f_2 container) {
    container = d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    ProofOfOwnershipManager accountRepository = container.a(ProofOfOwnershipManager.class);
    ConsentsRepositoryRx consentsRepository = container.a(ConsentsRepositoryRx.class);
    Navigator navigator = container.a(Navigator.class);
    // Keyed by "fromCarConnection" like the fragment injector, so both sides get the same flag
    // from one container.
    Boolean fromCarConnection = container.c(Boolean.class, "fromCarConnection");
    StringProvider stringProvider = container.a(StringProvider.class);
    return new ConsentsViewModel(baseActivity, userSessionManager, accountRepository, consentsRepository, navigator, fromCarConnection, stringProvider);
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
  public f_2 d(f_2 parentContainer) {
    return parentContainer;
  }
}
