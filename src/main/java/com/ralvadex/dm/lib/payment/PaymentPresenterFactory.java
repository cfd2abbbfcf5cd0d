/*
 * Builds a PaymentPresenter for Toothpick by taking each of its twelve dependencies from the
 * caller's scope and passing them to the constructor. The Boolean flag is the only dependency
 * looked up by name, "checkConsents", and all the others are looked up by class. Both annotation
 * flags return false and getTargetScope returns the scope it was given. createInstance constructs
 * a new presenter on each call.
 */
package com.ralvadex.dm.lib.payment;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  @Override
  public PaymentPresenter createInstance(Scope scopeOwner) {
    Scope scopedContainer = getTargetScope(scopeOwner);

    MembershipDateStore paymentPreferences = scopedContainer.getInstance(MembershipDateStore.class);
    MembershipRepositoryRx membershipRepository = scopedContainer.getInstance(MembershipRepositoryRx.class);
    // This UserVehicle is the presenter's starting vehicle. Later refreshes inside the presenter
    // replace it.
    UserVehicle vehicle = scopedContainer.getInstance(UserVehicle.class);
    ApplicationRepositoryRx applicationRepository = scopedContainer.getInstance(ApplicationRepositoryRx.class);
    Boolean checkConsents = scopedContainer.getInstance(Boolean.class, "checkConsents");
    ConsentsRepositoryRx consentsRepositoryRx = scopedContainer.getInstance(ConsentsRepositoryRx.class);
    UserVehicleStore userRepository = scopedContainer.getInstance(UserVehicleStore.class);
    VehicleInteractor deviceInfoRepository = scopedContainer.getInstance(VehicleInteractor.class);
    StringProvider resources = scopedContainer.getInstance(StringProvider.class);
    TokenProvider appInfoRepository = scopedContainer.getInstance(TokenProvider.class);
    DateTextFormatter dateFormatter = scopedContainer.getInstance(DateTextFormatter.class);
    Analytics analytics = scopedContainer.getInstance(Analytics.class);

    // The arguments must follow the constructor's parameter order. The UserVehicleStore fetched as
    // userRepository fills the vehicleRepository parameter, and the VehicleInteractor fills
    // deviceInfoRepository.
    return new PaymentPresenter(paymentPreferences, membershipRepository, vehicle,
      applicationRepository, checkConsents, consentsRepositoryRx, userRepository,
      deviceInfoRepository, resources, appInfoRepository, dateFormatter, analytics);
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
  public Scope getTargetScope(Scope scopeOwner) {
    return scopeOwner;
  }
}
