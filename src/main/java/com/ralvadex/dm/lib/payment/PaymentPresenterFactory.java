package com.ralvadex.dm.lib.payment;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

public final class PaymentPresenterFactory implements a<PaymentPresenter> {
  @Override
  public PaymentPresenter b(f_2 scopeOwner) {
    // Every dependency below is looked up in the scope returned by d, which here is the caller's
    // scope itself.
    f_2 scopedContainer = d(scopeOwner);

    MembershipDateStore paymentPreferences = scopedContainer.a(MembershipDateStore.class);
    MembershipRepositoryRx membershipRepository = scopedContainer.a(MembershipRepositoryRx.class);
    UserVehicle vehicle = scopedContainer.a(UserVehicle.class);
    ApplicationRepositoryRx applicationRepository = scopedContainer.a(ApplicationRepositoryRx.class);
    // The consent flag is the one dependency fetched by name, so a Boolean bound under any other
    // name is not picked up.
    Boolean checkConsents = scopedContainer.c(Boolean.class, "checkConsents");
    ConsentsRepositoryRx consentsRepositoryRx = scopedContainer.a(ConsentsRepositoryRx.class);
    UserVehicleStore userRepository = scopedContainer.a(UserVehicleStore.class);
    VehicleInteractor deviceInfoRepository = scopedContainer.a(VehicleInteractor.class);
    StringProvider resources = scopedContainer.a(StringProvider.class);
    TokenProvider appInfoRepository = scopedContainer.a(TokenProvider.class);
    DateTextFormatter dateFormatter = scopedContainer.a(DateTextFormatter.class);
    Analytics analytics = scopedContainer.a(Analytics.class);

    // Argument order must match the PaymentPresenter constructor exactly; several neighbouring
    // parameters share no type check against swapped meaning beyond their declared classes.
    return new PaymentPresenter(paymentPreferences, membershipRepository, vehicle,
      applicationRepository, checkConsents, consentsRepositoryRx, userRepository,
      deviceInfoRepository, resources, appInfoRepository, dateFormatter, analytics);
  }

  /**
   * Both flags return false, the same answers the maintenance-mode factory gives.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 scopeOwner) {
    return scopeOwner;
  }
}
