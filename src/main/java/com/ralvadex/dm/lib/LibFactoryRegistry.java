/*
 * Resolves a class to a newly built Toothpick MemberInjector through a fixed table of class names
 * and integer ids. The constructor fills indexByClassName from registerLowIds and registerHighIds.
 * getMemberInjector asks getFactoryForClass, which reads the id, divides it by 200 to choose
 * createLowIdFactory or createHighIdFactory, and lets that method's switch build the injector. A
 * class with no id, or an id with no case label, gives null, and getMemberInjector then passes the
 * class to getMemberInjectorInChildrenRegistries from the Toothpick base class. The map is the
 * only state, and the shown code writes it only during construction.
 */
package com.ralvadex.dm.lib;

import toothpick.MemberInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of generated members injectors, looked up by class name.
 */
@SuppressWarnings("unchecked")
public final class LibFactoryRegistry extends toothpick.registries.memberinjector.AbstractMemberInjectorRegistry {

  /**
   * Map binding a key (Fully qualified class name) to an ID.
   */
  private final Map<String, Integer> indexByClassName = new HashMap<String, Integer>();

  /**
   * Creates an instance of the registry.
   */
  public LibFactoryRegistry() {
    // Both fills must finish before the first lookup, and the constructor is the only caller of
    // either, so a new instance is ready once it returns. The two calls run in this order. That
    // order would matter only if both methods put the same name, because HashMap.put replaces the
    // earlier value, so a name put in both tables would end up with its high id.
    registerLowIds();
    // The table a name is put in does not steer the lookup; only the id value does.
    // getFactoryForClass picks the creation method by id / 200, so every id must have its case
    // label in the method for its block. For example 366 / 200 = 1, so id 366 is looked for in
    // createHighIdFactory and never in createLowIdFactory.
    registerHighIds();
  }

  /**
   * For the indexes in range 0 to 199, get the MembersInjector
   *
   * @param index ID of MembersInjector to fetch
   * @return MembersInjector created
   */
  private <T> MemberInjector<T> createLowIdFactory(int index) {
    // Each case label must equal the id given to the same class name in registerLowIds (the case
    // comment keeps the name the shrunk build gave that id). If they drift apart, a class
    // receives another class's injector, and the unchecked cast hides that until the injector is
    // used.
    switch (index) {
      //region ID_0_TO_199
      case 0: // com.ralvadex.dm.lib.u.d
        // Every branch constructs its injector with new, so two lookups for the same class return
        // two separate injector objects, and nothing is kept between calls. Id 0 is the value
        // registerLowIds gives com.ralvadex.dm.lib.app.App, so a lookup of that class comes to
        // this branch.
        return (MemberInjector<T>) new com.ralvadex.dm.lib.app.ApplicationMembersInjector();
      // Id 1 is paired with com.ralvadex.dm.lib.commons.activities.BaseActivity in registerLowIds.
      // The link exists only through the number: renumbering either side without the other sends
      // the class to a different branch, or to the default and then null.
      case 1: // com.ralvadex.dm.lib.commons.activities.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();
      // Id 2 belongs to dashboardhome.VehiclesFragment, while a second class with the same simple
      // name, vehicles.ui.VehiclesFragment, has id 146. The map is keyed on the full name from
      // Class.getName, so equal simple names in different packages never collide and each reaches
      // its own branch.
      case 2: // com.ralvadex.dm.lib.u.g.h
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.dashboard.home.VehiclesFragmentInjector();
      case 3: // com.ralvadex.dm.lib.u.h.e.g$a
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ProfileMembersInjector();
      // Each branch hands back its object through an unchecked cast to MemberInjector<T>. Because
      // of type erasure, no type check happens at the cast itself, and the SuppressWarnings on the
      // class silences the compiler warning for every one of these casts at once.
      case 4: // com.ralvadex.dm.lib.u.h.e.g$b
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.AppConfigProviderInjector();
      case 5: // com.ralvadex.dm.lib.u.h.e.g$c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.PreferencesStorageProviderInjector();
      // Id 6 is AppModule$ServiceProvider, while RepositoryModule$ServiceProvider has id 24. The
      // outer class name keeps the two keys apart even though the nested names match, so each
      // lookup lands on its own label.
      case 6: // com.ralvadex.dm.lib.u.h.e.g$d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ServiceProviderInjector();
      case 7: // com.ralvadex.dm.lib.u.h.e.g$f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.GeocodingProviderInjector();
      // Id 8 is AppModule$DataSourceProvider. NetworkModule$DataSourceProvider is a separate key
      // with id 16, and it has its own branch further down this switch.
      case 8: // com.ralvadex.dm.lib.u.h.e.g$h
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.DataSourceProviderInjector();
      case 9: // com.ralvadex.dm.lib.u.h.e.g$i
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.XmlConfigInjector();
      case 10: // com.ralvadex.dm.lib.u.h.e.g$j
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ModelInjector();
      case 11: // com.ralvadex.dm.lib.u.h.e.g$k
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.UploadServiceInjector();
      // Ids 12 through 23 are the NetworkModule$... nested names. registerLowIds puts them in
      // ascending id order, and the labels here follow the same order, so each label can be
      // checked against its put line by counting down from 12.
      case 12: // com.ralvadex.dm.lib.u.h.e.b0$a
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ConfigMembersInjector();
      case 13: // com.ralvadex.dm.lib.u.h.e.b0$b
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ApiKeyMembersInjector();
      case 14: // com.ralvadex.dm.lib.u.h.e.b0$c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.NetworkServiceMembersInjector();
      case 15: // com.ralvadex.dm.lib.u.h.e.b0$d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ConfigInjector();
      case 16: // com.ralvadex.dm.lib.u.h.e.b0$e
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ApplicationClientInjector();
      case 17: // com.ralvadex.dm.lib.u.h.e.b0$f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.EndpointServiceInjector();
      case 18: // com.ralvadex.dm.lib.u.h.e.b0$g
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ApiConfigInjector();
      // Id 19 is NetworkModule$PicassoProvider. The name PicassoModule$PicassoProvider has id 128,
      // so the two lookups reach different branches and build different injector classes.
      case 19: // com.ralvadex.dm.lib.u.h.e.b0$h
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ContextServiceInjector();
      case 20: // com.ralvadex.dm.lib.u.h.e.b0$i
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.RepositoryInjector();
      case 21: // com.ralvadex.dm.lib.u.h.e.b0$j
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ServiceConfigInjector();
      case 22: // com.ralvadex.dm.lib.u.h.e.b0$k
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.EndpointInjector();
      case 23: // com.ralvadex.dm.lib.u.h.e.b0$l
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.GsonServiceInjector();
      // Id 24 is the single RepositoryModule entry in the map. The ids after it are mostly
      // top-level class names, with a few nested module names mixed in, such as the
      // CreditModule$... keys at 87 to 89 and the TestDriveModule$... keys at 289 to 291.
      case 24: // com.ralvadex.dm.lib.u.h.e.a1$a
        return (MemberInjector<T>) new com.ralvadex.dm.lib.injection.ImageRepositoryInjector();
      case 25: // com.ralvadex.dm.lib.u.i.b.k
        return (MemberInjector<T>) new com.ralvadex.dm.lib.upload.presenter.UploadPresenterInjector();
      case 26: // com.ralvadex.dm.lib.u.k.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector();
      // Id 27 is ui.fragments.DetailFragment. Two other classes with that simple name are
      // requests.ui.DetailFragment at id 237 and modules.rsa.ui.detail.DetailFragment at id 308,
      // and each full name has its own branch.
      case 27: // com.ralvadex.dm.lib.u.k.y
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.fragments.DetailFragmentInjector();
      case 28: // com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivityMembersInjector();
      case 29: // com.ralvadex.dm.lib.commons.notifications.VanillaFCMService
        return (MemberInjector<T>) new com.ralvadex.dm.lib.commons.notifications.VanillaFCMServiceMemberInjector();
      case 30: // com.ralvadex.dm.lib.u.s.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.navigation.NavigationFactoryInjector();
      case 31: // com.ralvadex.dm.lib.commons.sidebar.h0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.commons.sidebar.SidebarViewInjector();
      case 32: // com.ralvadex.dm.lib.commons.sidebar.k0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.commons.sidebar.SidebarPresenterInjector();
      case 33: // com.ralvadex.dm.lib.commons.ui.p0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.commons.ui.ValueFormatterInjector();
      case 34: // com.ralvadex.dm.lib.features.agreement.activities.EulaAgreementActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.agreement.activities.EulaAgreementActivityMembersInjector();
      case 35: // com.ralvadex.dm.lib.features.agreement.activities.PrivacyPoliciesListActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.agreement.activities.PrivacyPoliciesListActivityMembersInjector();
      // Id 36 ends a run. No put and no case label uses 37 through 46. If a name were given one of
      // those ids without a label added here, the switch would fall to default and return null,
      // and getMemberInjector would send that class to the children registries without any error.
      case 36: // com.ralvadex.dm.lib.w.b.c.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.privacy.policylist.PrivacyPolicyListInjector();
      // Id 47 is profile.edit.UserEditFragment. features.profile.fragments.UserEditFragment is a
      // separate key with id 180 and its own label below.
      case 47: // com.ralvadex.dm.lib.w.c.e.b.y
        return (MemberInjector<T>) new com.ralvadex.dm.lib.profile.edit.UserEditFragmentMemberInjector();
      case 48: // com.ralvadex.dm.lib.w.c.e.c.o
        return (MemberInjector<T>) new com.ralvadex.dm.lib.salescompany.picker.CompanyFragmentMembersInjector();
      case 49: // com.ralvadex.dm.lib.w.c.e.c.r.f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.salescompany.picker.list.SalesCompanyListMembersInjector();
      case 50: // com.ralvadex.dm.lib.w.c.e.d.j
        return (MemberInjector<T>) new com.ralvadex.dm.lib.di.presenters.OnboardingFragmentMembersInjector();
      case 51: // com.ralvadex.dm.lib.w.c.e.e.o
        return (MemberInjector<T>) new com.ralvadex.dm.lib.di.services.OtpFragmentMembersInjector();
      case 52: // com.ralvadex.dm.lib.w.c.e.f.q0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.di.phone.PhoneNumberFragmentMembersInjector();
      case 53: // com.ralvadex.dm.lib.w.c.e.f.t0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.di.phone.PhoneSuccessFragmentMembersInjector();
      case 54: // com.ralvadex.dm.lib.w.c.e.f.z0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.di.phone.PhoneEntryFragmentMembersInjector();
      case 55: // com.ralvadex.dm.lib.w.c.e.g.f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.content.ContentInjector();
      case 56: // com.ralvadex.dm.lib.w.c.e.h.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.pincreate.PinCreateFragmentInjector();
      case 57: // com.ralvadex.dm.lib.w.c.e.i.e0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.pinentry.PinFragmentInjector();
      case 58: // com.ralvadex.dm.lib.w.c.e.k.l
        return (MemberInjector<T>) new com.ralvadex.dm.lib.auth.vin.VinFragmentInjector();
      case 59: // com.ralvadex.dm.lib.w.d.c.p
        return (MemberInjector<T>) new com.ralvadex.dm.lib.shop.detail.ProductDetailInjector();
      // Ids 60 to 63 are features.cars.activities names. Id 62 is the CarDetailsFragment in that
      // package, which is distinct from the CarDetailFragment under features.shop.ui.detail at id
      // 267.
      case 60: // com.ralvadex.dm.lib.features.cars.activities.AddCarUserActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.activities.AddCarUserActivityInjector();
      case 61: // com.ralvadex.dm.lib.features.cars.activities.ManageUsersActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.activities.ManageUsersActivityInjector();
      case 62: // com.ralvadex.dm.lib.features.cars.activities.p1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragmentInjector();
      case 63: // com.ralvadex.dm.lib.features.cars.activities.VehiclesListActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.activities.VehiclesListActivityMembersInjector();
      case 64: // com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivityMembersInjector();
      case 65: // com.ralvadex.dm.lib.features.cars.connection.ui.q.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.brand.BrandSelectFragmentMembersInjector();
      // Id 66 is init.CarConnectionInitFragment, and id 72 is profile.CarConnectionInitFragment.
      // They share a simple name but have two keys and two branches.
      case 66: // com.ralvadex.dm.lib.features.cars.connection.ui.s.g
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.init.PairingScreenMembersInjector();
      case 67: // com.ralvadex.dm.lib.features.cars.connection.ui.t.g
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.method.CarConnectionMethodsFragmentMembersInjector();
      case 68: // com.ralvadex.dm.lib.features.cars.connection.ui.u.l
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.host.MileageInputStepMembersInjector();
      // Id 69 is vehicle.CarConnectionFragment. The name carconnect.CarConnectionFragment has id
      // 325, so it is built in createHighIdFactory and not here.
      case 69: // com.ralvadex.dm.lib.features.cars.connection.ui.v.j
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.ConnectScreenInjector();
      case 70: // com.ralvadex.dm.lib.features.cars.connection.ui.w.e
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.dealer.StartFragmentInjector();
      case 71: // com.ralvadex.dm.lib.features.cars.connection.ui.x.q
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.summary.SerialStepInjector();
      case 72: // com.ralvadex.dm.lib.features.cars.connection.ui.y.f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.profile.ProfileScreenInjector();
      case 73: // com.ralvadex.dm.lib.features.cars.connection.ui.z.x
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.StatusScreenInjector();
      case 74: // com.ralvadex.dm.lib.features.cars.connection.ui.vin.k0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinScreenInjector();
      // Id 75 is eula.EulaFragment. EulaAgreementActivity at id 34 and EulasSettingActivity at id
      // 318 are separate keys, each with its own branch.
      case 75: // com.ralvadex.dm.lib.w.e.s0.e.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.eula.EulaFragmentMembersInjector();
      case 76: // com.ralvadex.dm.lib.w.e.t0.r
        return (MemberInjector<T>) new com.ralvadex.dm.lib.wiring.screens.PhoneScreenMembersInjector();
      case 77: // com.ralvadex.dm.lib.w.e.t0.u
        return (MemberInjector<T>) new com.ralvadex.dm.lib.wiring.screens.StatusScreenMembersInjector();
      case 78: // com.ralvadex.dm.lib.w.e.t0.x
        return (MemberInjector<T>) new com.ralvadex.dm.lib.wiring.screens.CarsScreenMembersInjector();
      case 79: // com.ralvadex.dm.lib.features.cars.invite_driver.InviteDriverActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.invite_driver.InviteDriverActivityInjector();
      case 80: // com.ralvadex.dm.lib.features.chat.activities.DealerChatActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.chat.activities.DealerChatActivityInjector();
      case 81: // com.ralvadex.dm.lib.w.f.b.m
        return (MemberInjector<T>) new com.ralvadex.dm.lib.questions.fragment.QuestionListFragmentMembersInjector();
      case 82: // com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivityInjector();
      // Id 83 is consents.ui.ConsentsFragment. ownership.view.ConsentsFragment is another key,
      // with id 190.
      case 83: // com.ralvadex.dm.lib.w.g.c.f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.consents.ui.ConsentsFragmentInjector();
      case 84: // com.ralvadex.dm.lib.w.g.g.e
        return (MemberInjector<T>) new com.ralvadex.dm.lib.consents.editor.ConsentsInjector();
      case 85: // com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivityMembersInjector();
      case 86: // com.ralvadex.dm.lib.features.credit.activities.CreditActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.credit.activities.CreditActivityMembersInjector();
      // Ids 87 to 89 serve the three nested CreditModule$... names. Their keys use $ between the
      // outer and inner class name, as Class.getName writes nested classes.
      case 87: // com.ralvadex.dm.lib.w.i.a.c$a
        return (MemberInjector<T>) new com.ralvadex.dm.lib.credit.module.ConfirmDialogInjector();
      case 88: // com.ralvadex.dm.lib.w.i.a.c$b
        return (MemberInjector<T>) new com.ralvadex.dm.lib.credit.module.BrandSelectInjector();
      case 89: // com.ralvadex.dm.lib.w.i.a.c$c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.credit.module.DetailScreenInjector();
      case 90: // com.ralvadex.dm.lib.w.i.b.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.dealers.search.factory.PriceInputInjector();
      case 91: // com.ralvadex.dm.lib.w.i.b.v
        return (MemberInjector<T>) new com.ralvadex.dm.lib.dealers.search.factory.VehicleDetailInjector();
      case 92: // com.ralvadex.dm.lib.w.i.e.e0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenterMembersInjector();
      case 93: // com.ralvadex.dm.lib.w.j.p
        return (MemberInjector<T>) new com.ralvadex.dm.lib.dashboard.DashboardViewModelInjector();
      case 94: // com.ralvadex.dm.lib.w.j.r.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.analytics.AnalyticsMembersInjector();
      // Id 95 is dashboardhome.DashboardFragment. The name ui.screens.DashboardFragment has id
      // 130, a different key with a different branch.
      case 95: // com.ralvadex.dm.lib.w.j.r.x
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.dashboard.home.DashboardFragmentInjector();
      case 96: // com.ralvadex.dm.lib.w.j.r.b0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.dashboard.home.ProfileFragmentInjector();
      // Id 97 is dashboardhome.ServicesFragment. services.ui.ServicesFragment is a separate key
      // with id 145.
      case 97: // com.ralvadex.dm.lib.w.j.r.g0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.dashboard.home.ServicesFragmentInjector();
      // Ids 98 through 104 are the features.dealers.activities names. A shared package gives no
      // shared entry, because each full name is its own key and has its own label.
      case 98: // com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivityInjector();
      case 99: // com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivityInjector();
      case 100: // com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivityInjector();
      case 101: // com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivityInjector();
      case 102: // com.ralvadex.dm.lib.features.dealers.activities.FavoriteDealersActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.FavoriteDealersActivityInjector();
      case 103: // com.ralvadex.dm.lib.features.dealers.activities.SearchItemsListActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.SearchItemsListActivityInjector();
      case 104: // com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivityInjector();
      case 105: // com.ralvadex.dm.lib.features.dealers.m.c.j
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.selection.choose.SearchResultInjector();
      // Id 106 is choose.ui.DealerDetailFragment. details.DealerDetailFragment has id 114, and
      // details.DealerDetailFragment2 and DealerDetailFragment3 have ids 118 and 111.
      case 106: // com.ralvadex.dm.lib.features.dealers.m.c.m.o
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.choose.ui.SearchDetailInjector();
      // Ids 107, 109 and 117 are three DealerListFragment classes in different packages. Each full
      // name maps to its own id and its own branch.
      case 107: // com.ralvadex.dm.lib.features.dealers.m.c.n.t
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.choose.list.SearchListInjector();
      case 108: // com.ralvadex.dm.lib.features.dealers.m.c.o.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.map.DetailScreenInjector();
      case 109: // com.ralvadex.dm.lib.features.dealers.m.c.q.v
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.choose.ui2.ListingScreenInjector();
      case 110: // com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapActivityInjector();
      case 111: // com.ralvadex.dm.lib.features.dealers.p.t3
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment3Injector();
      case 112: // com.ralvadex.dm.lib.features.dealers.p.w3
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerNewsFragmentInjector();
      case 113: // com.ralvadex.dm.lib.features.dealers.p.z3
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerFilterFragmentInjector();
      case 114: // com.ralvadex.dm.lib.features.dealers.p.c4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragmentInjector();
      case 115: // com.ralvadex.dm.lib.features.dealers.p.f4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerTabsFragmentInjector();
      case 116: // com.ralvadex.dm.lib.features.dealers.p.i4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealersScreenFragmentInjector();
      case 117: // com.ralvadex.dm.lib.features.dealers.p.l4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerListFragmentInjector();
      case 118: // com.ralvadex.dm.lib.features.dealers.p.o4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment2Injector();
      case 119: // com.ralvadex.dm.lib.features.dealers.t.g
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.navigation.DealersNavigatorInjector();
      case 120: // com.ralvadex.dm.lib.features.dealers.w.l4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.search.DealersHomePresenterMembersInjector();
      case 121: // com.ralvadex.dm.lib.features.dealers.w.p4
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.dealers.search.DealerLocationPresenterMembersInjector();
      // Id 123 follows 121, because 122 has neither a put nor a label. Likewise 126 and 127 are
      // skipped between 125 and 128. An index in a skipped slot would reach default and return
      // null.
      case 123: // com.ralvadex.dm.lib.w.k.i.b.v
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screen.ItemListFragmentInjector();
      case 124: // com.ralvadex.dm.lib.w.k.i.b.y
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screen.RatingFragmentInjector();
      case 125: // com.ralvadex.dm.lib.w.k.i.b.b0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screen.SearchFragmentInjector();
      // Id 128 is PicassoModule$PicassoProvider, which is distinct from
      // NetworkModule$PicassoProvider at id 19.
      case 128: // com.ralvadex.dm.lib.w.l.k.d$a
        return (MemberInjector<T>) new com.ralvadex.dm.lib.vehicle.di.network.PicassoProviderInjector();
      case 129: // com.ralvadex.dm.lib.w.l.l.j0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.CategoryScreenInjector();
      // Id 130 is ui.screens.DashboardFragment, which is kept apart from
      // dashboardhome.DashboardFragment at id 95 by its package.
      case 130: // com.ralvadex.dm.lib.w.l.l.n0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.ReportScreenInjector();
      case 131: // com.ralvadex.dm.lib.w.l.l.q0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.ReportDetailFragmentInjector();
      case 132: // com.ralvadex.dm.lib.w.l.l.t0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.SettingsFragmentInjector();
      case 133: // com.ralvadex.dm.lib.w.l.l.w0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.ConfirmFragmentInjector();
      case 134: // com.ralvadex.dm.lib.w.l.l.z0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.StatusFragmentInjector();
      case 135: // com.ralvadex.dm.lib.w.l.l.c1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ui.screens.AccessScreenInjector();
      case 136: // com.ralvadex.dm.lib.w.l.o.r
        return (MemberInjector<T>) new com.ralvadex.dm.lib.health.ui.HealthPresenterInjector();
      case 137: // com.ralvadex.dm.lib.features.helpandsupport.activities.HelpAndSupportActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.helpandsupport.activities.HelpAndSupportActivityInjector();
      case 138: // com.ralvadex.dm.lib.w.m.b.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.report.ui2.ReportFragmentInjector();
      case 139: // com.ralvadex.dm.lib.w.m.b.v
        return (MemberInjector<T>) new com.ralvadex.dm.lib.report.ui2.ReportSummaryFragmentInjector();
      case 140: // com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivityInjector();
      case 141: // com.ralvadex.dm.lib.features.history.ui.filter.i.r
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.history.ui.filter.category.CategoryFragmentInjector();
      case 142: // com.ralvadex.dm.lib.features.history.ui.filter.j.h
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.history.ui.filter.period.HistoryFilterFragmentInjector();
      case 143: // com.ralvadex.dm.lib.w.n.c.a.v
        return (MemberInjector<T>) new com.ralvadex.dm.lib.w.n.history.HistoryFragmentInjector();
      case 144: // com.ralvadex.dm.lib.w.n.c.a.y.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.remote.ui.RemoteVehiclesFragmentInjector();
      // Id 145 is services.ui.ServicesFragment, a different key from
      // dashboardhome.ServicesFragment at id 97.
      case 145: // com.ralvadex.dm.lib.w.n.c.a.z.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.services.ui.StackedCacheInjector();
      // Id 146 is vehicles.ui.VehiclesFragment, a different key from
      // dashboardhome.VehiclesFragment at id 2.
      case 146: // com.ralvadex.dm.lib.w.n.c.a.a0.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.vehicles.ui.PagedCacheInjector();
      case 147: // com.ralvadex.dm.lib.features.inbox.activities.InboxActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.inbox.activities.InboxActivityInjector();
      case 148: // com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivityInjector();
      case 149: // com.ralvadex.dm.lib.w.o.b.r
        return (MemberInjector<T>) new com.ralvadex.dm.lib.domain.inbox.ui.PushInboxFragmentInjector();
      case 150: // com.ralvadex.dm.lib.w.o.b.u
        return (MemberInjector<T>) new com.ralvadex.dm.lib.domain.inbox.ui.MessageDetailFragmentInjector();
      case 151: // com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivityInjector();
      case 152: // com.ralvadex.dm.lib.w.p.b.u
        return (MemberInjector<T>) new com.ralvadex.dm.lib.services.ui.request.ServiceDescriptionFragmentMembersInjector();
      case 153: // com.ralvadex.dm.lib.w.p.b.x
        return (MemberInjector<T>) new com.ralvadex.dm.lib.services.ui.request.RequestDetailsFragmentMembersInjector();
      // Id 155 follows 153, because 154 is unused. After 156 the next id is 163, so 157 through
      // 162 have no name and no label.
      case 155: // com.ralvadex.dm.lib.w.q.b.f0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.bonuscard.nav.AddBonusCardFragmentMembersInjector();
      case 156: // com.ralvadex.dm.lib.w.q.b.i0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.bonuscard.nav.CardDetailsFragmentMembersInjector();
      case 163: // com.ralvadex.dm.lib.w.s.r.b.v0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.VehicleFragmentInjector();
      case 164: // com.ralvadex.dm.lib.w.s.r.b.y0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.PaymentFailedFragmentInjector();
      case 165: // com.ralvadex.dm.lib.w.s.r.b.b1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.WorkingHoursFragmentInjector();
      case 166: // com.ralvadex.dm.lib.w.s.r.b.e1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.SimpleMessageFragmentInjector();
      case 167: // com.ralvadex.dm.lib.w.s.r.b.h1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.ActionFragmentInjector();
      case 168: // com.ralvadex.dm.lib.w.s.r.b.k1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.DealerHoursFragmentInjector();
      case 169: // com.ralvadex.dm.lib.w.s.r.b.n1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.PlanSelectionFragmentInjector();
      case 170: // com.ralvadex.dm.lib.w.s.r.b.q1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.MembershipHeaderFragmentInjector();
      case 171: // com.ralvadex.dm.lib.features.news.activities.ArticleActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.news.activities.ArticleActivityInjector();
      case 172: // com.ralvadex.dm.lib.features.news.activities.NewsFilterActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.news.activities.NewsFilterActivityInjector();
      case 173: // com.ralvadex.dm.lib.features.news.activities.NewsSearchActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.news.activities.NewsSearchActivityInjector();
      case 174: // com.ralvadex.dm.lib.features.news.activities.NewsSearchResultsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.news.activities.NewsSearchResultsActivityInjector();
      case 175: // com.ralvadex.dm.lib.w.u.g.e
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.news.di.OfferRepositoryMembersInjector();
      case 176: // com.ralvadex.dm.lib.w.u.h.d1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.newsfeed.NewsDetailMembersInjector();
      case 177: // com.ralvadex.dm.lib.w.u.h.g1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.newsfeed.NewsFeedFragmentMembersInjector();
      // Id 178 is newsfeed.SearchFragment. ui.screen.SearchFragment is a separate key with id 125.
      case 178: // com.ralvadex.dm.lib.w.u.h.j1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.newsfeed.SearchFragmentInjector();
      case 179: // com.ralvadex.dm.lib.features.profile.f.l0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.profile.fragments.CityFragmentInjector();
      // Id 180 is features.profile.fragments.UserEditFragment, the second UserEditFragment key
      // besides id 47.
      case 180: // com.ralvadex.dm.lib.features.profile.f.o0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.profile.fragments.UserEditFragmentInjector();
      case 181: // com.ralvadex.dm.lib.features.profile.f.r0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.profile.fragments.ProfileFormFragmentInjector();
      case 182: // com.ralvadex.dm.lib.features.profile.f.u0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.profile.fragments.UserProfileFragmentInjector();
      case 183: // com.ralvadex.dm.lib.features.profile.i.j0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.profile.edit.PhotoUploadInjector();
      // Ids 184 to 186 are the proofownership activities and 187 to 190 the ownership.view
      // classes. Id 190's ConsentsFragment differs from id 83's only by package.
      case 184: // com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipActivityMembersInjector();
      case 185: // com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipInfoActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipInfoActivityMembersInjector();
      case 186: // com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivityMembersInjector();
      case 187: // com.ralvadex.dm.lib.w.v.r.a.e0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragmentInjector();
      case 188: // com.ralvadex.dm.lib.w.v.r.a.h0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipWaitInjector();
      case 189: // com.ralvadex.dm.lib.w.v.r.a.k0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipConnectInjector();
      case 190: // com.ralvadex.dm.lib.w.v.r.a.n0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.ownership.view.ConsentsFragmentInjector();
      case 191: // com.ralvadex.dm.lib.features.rcc.ui.b.r0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.rcc.ui.factory.LabelFormatterMembersInjector();
      case 192: // com.ralvadex.dm.lib.features.rcc.ui.b.u0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.rcc.ui.factory.RccFragmentMembersInjector();
      case 193: // com.ralvadex.dm.lib.features.rcc.ui.b.x0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleAnalyticsScreenMembersInjector();
      case 194: // com.ralvadex.dm.lib.features.rcc.ui.b.c1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleListScreenMembersInjector();
      case 195: // com.ralvadex.dm.lib.features.rcc.ui.c.u
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.rcc.ui.control.RccPresenterMembersInjector();
      case 196: // com.ralvadex.dm.lib.features.repair.RepairServiceActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.repair.RepairServiceActivityMembersInjector();
      case 197: // com.ralvadex.dm.lib.features.repair.d.q
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.repair.fragment.RepairDetailsFragmentMembersInjector();
      case 198: // com.ralvadex.dm.lib.features.repair.d.t
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.repair.fragment.RepairInfoFragmentMembersInjector();
      // Id 199 is the top of this method's range: 199 / 200 = 0, while 200 / 200 = 1. A label of
      // 200 or more placed here could never be reached, because getFactoryForClass sends such ids
      // to createHighIdFactory.
      case 199: // com.ralvadex.dm.lib.w.w.a.c.a.i
        return (MemberInjector<T>) new com.ralvadex.dm.lib.memberinjection.MemberInjector();
      //endregion
      default:
    }
    // This is reached when the index has no case label. The null goes back through
    // getFactoryForClass unchanged, and getMemberInjector then takes the children-registry path,
    // so an unknown id never throws here.
    return null;
  }

  /**
   * For the indexes in range 200 to 399, get the MembersInjector
   *
   * @param index ID of MembersInjector to fetch
   * @return MembersInjector created
   */
  private <T> MemberInjector<T> createHighIdFactory(int index) {
    // This uses the same scheme as createLowIdFactory for ids 200 to 399, and each label must
    // equal the id its name got in registerHighIds. The labels need not be in numeric order: 366
    // is written before 318 and 325, and Java matches a switch label by value wherever it stands.
    switch (index) {
      //region ID_200_TO_399
      case 200: // com.ralvadex.dm.lib.w.w.a.c.b.c
        // Id 200 is com.ralvadex.dm.lib.route.state.VehicleManageFragment, the first put in
        // registerHighIds. Because 200 / 200 = 1, getFactoryForClass routes it here.
        return (MemberInjector<T>) new com.ralvadex.dm.lib.route.state.VehicleManageFragmentMembersInjector();
      case 201: // com.ralvadex.dm.lib.features.requests.base.ui.result.r
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultFragmentInjector();
      case 202: // com.ralvadex.dm.lib.w.w.a.c.c.l
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screen.state.VehicleListFragmentMembersInjector();
      case 203: // com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivityInjector();
      // Ids 204, 207 and 211 are the top-level provider names in the insurance, maintenance and
      // parts packages. Unlike the module providers in the low block, their keys contain no $.
      case 204: // com.ralvadex.dm.lib.features.requests.insurance.d.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.insurance.di.InsuranceDetailsInjector();
      case 205: // com.ralvadex.dm.lib.features.requests.insurance.e.p.q
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.insurance.details.presentation.InsuranceDetailsFragmentInjector();
      case 206: // com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivityInjector();
      case 207: // com.ralvadex.dm.lib.features.requests.maintenance.d.e
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.maintenance.di.MaintenanceDetailsInjector();
      case 208: // com.ralvadex.dm.lib.features.requests.maintenance.e.w.r
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.maintenance.form.MaintenanceFormFragmentMembersInjector();
      case 209: // com.ralvadex.dm.lib.features.requests.maintenance.e.c0.i
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.maintenance.items.MaintenanceTypesFragmentMembersInjector();
      case 210: // com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivityInjector();
      case 211: // com.ralvadex.dm.lib.features.requests.partsaccessories.d.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.partsaccessories.di.PartsStorageProviderInjector();
      case 212: // com.ralvadex.dm.lib.features.requests.partsaccessories.e.p.q
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.requests.partsaccessories.details2.PartsDetailsViewInjector();
      case 213: // com.ralvadex.dm.lib.features.roadassist.activities.RequestSentActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.roadassist.activities.RequestSentActivityInjector();
      case 214: // com.ralvadex.dm.lib.features.roadassist.activities.o
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.roadassist.activities.RequestStatusFragmentInjector();
      // Ids 215 to 219 are the five assistance.ui names, with one label each in the same ascending
      // order as their put lines.
      case 215: // com.ralvadex.dm.lib.w.x.f0.j0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.assistance.ui.AssistanceInjector();
      case 216: // com.ralvadex.dm.lib.w.x.f0.m0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.assistance.ui.DetailsInjector();
      case 217: // com.ralvadex.dm.lib.w.x.f0.p0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.assistance.ui.SummaryInjector();
      case 218: // com.ralvadex.dm.lib.w.x.f0.s0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.assistance.ui.ButtonInjector();
      case 219: // com.ralvadex.dm.lib.w.x.f0.w0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.assistance.ui.ActionInjector();
      case 220: // com.ralvadex.dm.lib.w.x.j0.b.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.mainmenu.MainMenuFragmentInjector();
      case 221: // com.ralvadex.dm.lib.w.x.j0.c.q
        return (MemberInjector<T>) new com.ralvadex.dm.lib.screens.vehicle.RoadAssistanceFragmentInjector();
      case 222: // com.ralvadex.dm.lib.w.x.j0.d.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.w.x.detail.DetailItemInjector();
      case 223: // com.ralvadex.dm.lib.w.x.j0.e.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.w.x.detail2.ComponentInjector();
      // Id 224 is the ServiceHistoryActivity under features.servicehistory. The one under
      // features.services.activities has id 231, and the two stay separate keys.
      case 224: // com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivityInjector();
      case 225: // com.ralvadex.dm.lib.w.z.g.b.d1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.service.ui.ServiceStatusInjector();
      case 226: // com.ralvadex.dm.lib.w.z.g.b.g1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.service.ui.ServiceDetailInjector();
      case 227: // com.ralvadex.dm.lib.w.z.g.b.k1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.service.ui.VinInputInjector();
      case 228: // com.ralvadex.dm.lib.w.z.g.b.n1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.service.ui.ServiceHistoryDetailInjector();
      case 229: // com.ralvadex.dm.lib.w.z.g.b.q1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.service.ui.ServiceHistoryStatusInjector();
      case 230: // com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivityInjector();
      case 231: // com.ralvadex.dm.lib.features.services.activities.ServiceHistoryActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.services.activities.ServicesServiceHistoryActivityInjector();
      case 232: // com.ralvadex.dm.lib.w.a0.g.b0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.DealerDetailsFragmentInjector();
      case 233: // com.ralvadex.dm.lib.w.a0.g.e0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.SuccessScreenInjector();
      case 234: // com.ralvadex.dm.lib.w.a0.g.h0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.ServiceDetailsFragmentInjector();
      case 235: // com.ralvadex.dm.lib.w.a0.g.k0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.ServiceCalendarFragmentInjector();
      case 236: // com.ralvadex.dm.lib.w.a0.g.n0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.RequestListFragmentInjector();
      // Id 237 is requests.ui.DetailFragment, one of three DetailFragment keys together with ids
      // 27 and 308.
      case 237: // com.ralvadex.dm.lib.w.a0.g.r0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.DetailFragmentInjector();
      case 238: // com.ralvadex.dm.lib.w.a0.g.u0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.requests.ui.RequestScreenFragmentInjector();
      case 239: // com.ralvadex.dm.lib.w.a0.n.z0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.presenters.BaseRequestPresenterMembersInjector();
      case 240: // com.ralvadex.dm.lib.w.a0.n.l1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.presenters.ServiceRecordMembersInjector();
      // Ids 241 through 247 lie unused between 240 and 248, and 250 and 251 between 249 and 252.
      // No put gives a name those values, and no label covers them.
      case 248: // com.ralvadex.dm.lib.features.settings.activities.NotificationsSettingsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.NotificationsSettingsActivityInjector();
      case 249: // com.ralvadex.dm.lib.features.settings.activities.PrivacySecuritySettingsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.PrivacySecuritySettingsActivityInjector();
      // Id 252 is settings.sections.SettingsFragment. ui.screens.SettingsFragment has id 132 and
      // is built in createLowIdFactory.
      case 252: // com.ralvadex.dm.lib.w.b0.h.c1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.settings.sections.SettingsMembersInjector();
      case 253: // com.ralvadex.dm.lib.w.b0.h.g1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.settings.sections.CommunicationChannelsFragmentMembersInjector();
      case 254: // com.ralvadex.dm.lib.w.b0.h.j1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.settings.sections.ScreenMembersInjector();
      case 255: // com.ralvadex.dm.lib.w.b0.k.n1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModelMembersInjector();
      case 256: // com.ralvadex.dm.lib.w.b0.k.c2
        return (MemberInjector<T>) new com.ralvadex.dm.lib.data.settings.DataRetentionPresenterInjector();
      case 257: // com.ralvadex.dm.lib.features.shop.activities.LifestyleShopActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.activities.LifestyleShopActivityInjector();
      case 258: // com.ralvadex.dm.lib.features.shop.activities.WebShopErrorActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.activities.WebShopErrorActivityInjector();
      case 259: // com.ralvadex.dm.lib.features.shop.ui.ShopActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.ShopActivityInjector();
      case 260: // com.ralvadex.dm.lib.features.shop.ui.n
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.ShopListFragmentInjector();
      case 261: // com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonActivityInjector();
      case 262: // com.ralvadex.dm.lib.features.shop.ui.comparison.k0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonFragmentInjector();
      case 263: // com.ralvadex.dm.lib.features.shop.ui.dealer.k
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.dealer.SelectContactFragmentInjector();
      case 264: // com.ralvadex.dm.lib.features.shop.ui.dealer.ShopContactDealerActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.dealer.ShopContactDealerActivityInjector();
      case 265: // com.ralvadex.dm.lib.features.shop.ui.dealer.x.u
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerContactFragmentInjector();
      case 266: // com.ralvadex.dm.lib.features.shop.ui.dealer.search.ShopDealerSearchActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.dealer.search.ShopDealerSearchActivityInjector();
      case 267: // com.ralvadex.dm.lib.features.shop.ui.detail.c0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.detail.CarDetailFragmentInjector();
      case 268: // com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsActivityInjector();
      case 269: // com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivityInjector();
      case 270: // com.ralvadex.dm.lib.features.shop.ui.filter.s.y
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.filter.options.FilterFragmentInjector();
      case 271: // com.ralvadex.dm.lib.features.shop.ui.filter.t.d0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.filter.selection.DealersFilterFragmentInjector();
      case 272: // com.ralvadex.dm.lib.features.shop.ui.filter.u.n1
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.filter.stock.StockFilterFragmentInjector();
      case 273: // com.ralvadex.dm.lib.features.shop.ui.filter.v.b0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.filter.screen.FilterStateMembersInjector();
      case 274: // com.ralvadex.dm.lib.features.shop.ui.y.p0.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.summary.primary.PrimaryScreenMembersInjector();
      case 275: // com.ralvadex.dm.lib.features.shop.ui.y.q0.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.summary.secondary.SecondaryScreenMembersInjector();
      case 276: // com.ralvadex.dm.lib.features.shop.ui.y.r0.c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.shop.ui.summary.tertiary.TertiaryScreenMembersInjector();
      case 277: // com.ralvadex.dm.lib.features.splash.activities.SplashActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.splash.activities.SplashActivityMembersInjector();
      case 278: // com.ralvadex.dm.lib.w.d0.b.d
        return (MemberInjector<T>) new com.ralvadex.dm.lib.detail.fragment.DetailPresenterInjector();
      case 279: // com.ralvadex.dm.lib.w.d0.b.g
        return (MemberInjector<T>) new com.ralvadex.dm.lib.detail.fragment.LaunchFragmentInjector();
      // Id 281 follows 279, because 280 has no name and no label.
      case 281: // com.ralvadex.dm.lib.w.e0.d.n
        return (MemberInjector<T>) new com.ralvadex.dm.lib.efficiency.fragments.DayFragmentInjector();
      case 282: // com.ralvadex.dm.lib.w.e0.d.p
        return (MemberInjector<T>) new com.ralvadex.dm.lib.efficiency.fragments.EfficiencyBaseFragmentInjector();
      case 283: // com.ralvadex.dm.lib.w.e0.d.s
        return (MemberInjector<T>) new com.ralvadex.dm.lib.efficiency.fragments.RouteFragmentInjector();
      case 284: // com.ralvadex.dm.lib.w.e0.d.v
        return (MemberInjector<T>) new com.ralvadex.dm.lib.efficiency.fragments.ScoreFragmentInjector();
      case 285: // com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivityInjector();
      case 286: // com.ralvadex.dm.lib.features.telematics.activities.MapActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.telematics.activities.MapActivityInjector();
      case 287: // com.ralvadex.dm.lib.w.g0.f.b0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.history.detail.ui.HistoryDetailInjector();
      case 288: // com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivityInjector();
      // Ids 289 to 291 are the nested TestDriveModule$... names. Their keys use $ as getName
      // writes them.
      case 289: // com.ralvadex.dm.lib.features.testdrive.c.c$a
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.testdrive.di.BrandListProviderInjector();
      case 290: // com.ralvadex.dm.lib.features.testdrive.c.c$b
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.testdrive.di.TimeSlotProviderInjector();
      case 291: // com.ralvadex.dm.lib.features.testdrive.c.c$c
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.testdrive.di.TestDriveActionProviderInjector();
      case 292: // com.ralvadex.dm.lib.features.testdrive.d.f
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.testdrive.ui.TestDriveFragmentInjector();
      case 293: // com.ralvadex.dm.lib.features.testdrive.d.j
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.testdrive.ui.TestDriveDetailsFragmentInjector();
      case 294: // com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivityInjector();
      case 295: // com.ralvadex.dm.lib.w.h0.c.a.h0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.vehicledetails.fragments.BrandFragmentInjector();
      case 296: // com.ralvadex.dm.lib.w.h0.c.a.k0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.vehicledetails.fragments.ModelFragmentInjector();
      case 297: // com.ralvadex.dm.lib.w.h0.c.a.n0
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.vehicledetails.fragments.VehicleDetailsFragmentInjector();
      case 298: // com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivityInjector();
      case 299: // com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivityInjector();
      case 300: // com.ralvadex.dm.lib.features.auth.ui.activities.DeleteUserActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.auth.ui.activities.DeleteUserActivityInjector();
      case 301: // com.ralvadex.dm.lib.features.maintenancemode.ui.MaintenanceModeFragment
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.maintenancemode.ui.MaintenanceModeFragmentInjector();
      case 302: // com.ralvadex.dm.lib.features.main.MainScreenActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.main.MainScreenActivityInjector();
      case 303: // com.ralvadex.dm.lib.features.main.sidebar.SidebarFragment
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.main.sidebar.SidebarFragmentInjector();
      case 304: // com.ralvadex.dm.lib.features.settings.activities.CarCareActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.CarCareActivityInjector();
      case 305: // com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivityInjector();
      case 306: // com.ralvadex.dm.lib.features.settings.activities.EmailTripLogbookActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.EmailTripLogbookActivityInjector();
      case 307: // com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivityInjector();
      // Id 308 is modules.rsa.ui.detail.DetailFragment, and the class at id 309 sits in the
      // detail2 package.
      case 308: // com.ralvadex.dm.lib.modules.rsa.ui.detail.DetailFragment
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.rsa.ui.detail.DetailFragmentMembersInjector();
      case 309: // com.ralvadex.dm.lib.modules.rsa.ui.detail2.DetailFragment2
        return (MemberInjector<T>) new com.ralvadex.dm.lib.modules.rsa.ui.detail2.DetailFragment2MembersInjector();
      // 366 lies outside the consecutive run that ends at 309, yet 366 / 200 = 1, so
      // getFactoryForClass still routes it to this method. An id of 400 or more would not arrive
      // here: 400 / 200 = 2 matches neither segment, and the lookup returns null.
      case 366: // com.ralvadex.dm.lib.features.settings.activities.DistanceSettingsActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.DistanceSettingsActivityInjector();
      case 318: // com.ralvadex.dm.lib.features.settings.activities.EulasSettingActivity
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.settings.activities.EulasSettingActivityInjector();
      // Id 325 is carconnect.CarConnectionFragment, a different key from
      // vehicle.CarConnectionFragment at id 69 in the low block.
      case 325: // com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.CarConnectionFragment
        return (MemberInjector<T>) new com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.StatusScreenInjector();
      //endregion
      default:
    }
    // Any index from 200 to 399 without a label, for example 250 or 310, ends here with null, and
    // the lookup moves on to the children registries.
    return null;
  }

  /**
   * Returns a fresh injector for a registered class, otherwise whatever
   * getMemberInjectorInChildrenRegistries returns for it.
   */
  @Override
  public <T> MemberInjector<T> getMemberInjector(Class<T> scopeClass) {
    // A null result only means this registry has no entry for the class. In that case the request
    // is passed to getMemberInjectorInChildrenRegistries rather than failing.
    MemberInjector<T> membersInjector = getFactoryForClass(scopeClass);
    // getMemberInjectorInChildrenRegistries comes from Toothpick's AbstractMemberInjectorRegistry.
    // Whatever it returns when no child registry knows the class is decided there, and this method
    // passes that result on unchanged.
    if (membersInjector == null)
      return getMemberInjectorInChildrenRegistries(scopeClass);
    // A non-null injector is returned without asking the children, so an entry in this registry
    // wins over any child registry that also knows the class.
    return membersInjector;
  }

  /**
   * Looks a class up in this registry alone and returns its injector or null. An unknown class
   * does not throw. A null scopeClass does throw, with a NullPointerException at getName, before
   * the map is read.
   */
  private <T> MemberInjector<T> getFactoryForClass(Class<T> scopeClass) {
    // getName gives the binary name: a top-level class as package.Name, a nested one as
    // package.Outer$Inner, and an array in a bracketed form that no key uses. The keys follow the
    // same form, so AppModule's nested ResourcesProvider is found under
    // AppModule$ResourcesProvider.
    String className = scopeClass.getName();
    // A class that is not registered has no index. It gets null here, which sends the lookup to
    // the fallback in getMemberInjector().
    Integer index = indexByClassName.get(className);
    // This test must stay before the division below. index is an Integer, and using a null Integer
    // in arithmetic unboxes it and throws NullPointerException.
    if (index == null) return null;
    // each creation method covers a block of 200 ids
    int segment = index / 200;
    // Integer division truncates, so ids 0 to 199 give segment 0 and 200 to 399 give segment 1.
    // For example, 47 / 200 = 0 picks createLowIdFactory, and 325 / 200 = 1 picks
    // createHighIdFactory. A negative id such as -5 truncates to 0 and would reach the low
    // method's default.
    switch (segment) {
      case 0:
        // The full index is passed, not an offset within the block, so the labels in
        // createLowIdFactory are the raw ids 0 to 199.
        return createLowIdFactory(index);
      case 1:
        // The raw id is passed here too, which is why the labels in createHighIdFactory read 200
        // and up rather than starting again from 0.
        return createHighIdFactory(index);
    }
    // This is reached for any segment other than 0 or 1, that is any id of 400 or more. The caller
    // treats this null the same way as an unknown class.
    return null;
  }

  /**
   * Puts the names that get ids 0 to 199, and each id put here has a matching case label in
   * createLowIdFactory. A new name needs both a put here with an id below 200 and a label there.
   * Without the label, its lookups quietly fall through to the children registries.
   */
  private void registerLowIds() {
    // NOTE: register method [registerLowIds()] called in constructor
    indexByClassName.put("com.ralvadex.dm.lib.app.App", 0);
    indexByClassName.put("com.ralvadex.dm.lib.commons.activities.BaseActivity", 1);
    indexByClassName.put("com.ralvadex.dm.lib.dashboardhome.VehiclesFragment", 2);
    // Ids 3 to 11 are nested-class keys, written with $ between AppModule and the inner name. A
    // key written with a dot there would never match getName.
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$ResourcesProvider", 3);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$AppConfigProvider", 4);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$PreferencesStorageProvider", 5);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$ServiceProvider", 6);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$GeocodingProvider", 7);
    // This is the same nested name as id 16 further down, under a different outer class. HashMap
    // keeps both because the full strings differ.
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$DataSourceProvider", 8);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$MapViewProvider", 9);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$StorageFactoryProvider", 10);
    indexByClassName.put("com.ralvadex.dm.lib.injection.AppModule$EncryptedStorageProvider", 11);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$RccDataProvider", 12);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$ApiKeyProvider", 13);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$NetworkServiceProvider", 14);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$EndPointProvider", 15);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$DataSourceProvider", 16);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$RetrofitServiceProvider", 17);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$RetrofitProvider", 18);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$PicassoProvider", 19);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$RccServiceProvider", 20);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$RemotoSdkProvider", 21);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$NetworkClientProvider", 22);
    indexByClassName.put("com.ralvadex.dm.lib.injection.NetworkModule$ProfileServiceProvider", 23);
    // RepositoryModule$ServiceProvider, id 24, and AppModule$ServiceProvider, id 6, are separate
    // keys that lead to separate labels.
    indexByClassName.put("com.ralvadex.dm.lib.injection.RepositoryModule$ServiceProvider", 24);
    indexByClassName.put("com.ralvadex.dm.lib.upload.presenter.UploadPresenter", 25);
    indexByClassName.put("com.ralvadex.dm.lib.ui.fragments.BaseFragment", 26);
    indexByClassName.put("com.ralvadex.dm.lib.ui.fragments.DetailFragment", 27);
    indexByClassName.put("com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity", 28);
    indexByClassName.put("com.ralvadex.dm.lib.commons.notifications.VanillaFCMService", 29);
    indexByClassName.put("com.ralvadex.dm.lib.navigation.NavigationFactory", 30);
    indexByClassName.put("com.ralvadex.dm.lib.commons.sidebar.SidebarView", 31);
    indexByClassName.put("com.ralvadex.dm.lib.commons.sidebar.SidebarPresenter", 32);
    indexByClassName.put("com.ralvadex.dm.lib.commons.ui.ValueFormatter", 33);
    indexByClassName.put("com.ralvadex.dm.lib.features.agreement.activities.EulaAgreementActivity", 34);
    indexByClassName.put("com.ralvadex.dm.lib.features.agreement.activities.PrivacyPoliciesListActivity", 35);
    // After id 36 the values jump to 47. No name takes 37 to 46, and createLowIdFactory has no
    // labels for them either.
    indexByClassName.put("com.ralvadex.dm.lib.privacy.policylist.PrivacyPolicyListFragment", 36);
    // Id 47 and id 180 belong to two UserEditFragment classes in different packages, and they stay
    // apart because the keys are full names.
    indexByClassName.put("com.ralvadex.dm.lib.profile.edit.UserEditFragment", 47);
    indexByClassName.put("com.ralvadex.dm.lib.salescompany.picker.SalesCompanyFragment", 48);
    indexByClassName.put("com.ralvadex.dm.lib.salescompany.picker.list.SalesCompanyListFragment", 49);
    indexByClassName.put("com.ralvadex.dm.lib.di.presenters.OnboardingFragment", 50);
    indexByClassName.put("com.ralvadex.dm.lib.di.services.OtpFragment", 51);
    indexByClassName.put("com.ralvadex.dm.lib.di.phone.PhoneNumberFragment", 52);
    indexByClassName.put("com.ralvadex.dm.lib.di.phone.PhoneSuccessFragment", 53);
    indexByClassName.put("com.ralvadex.dm.lib.di.phone.PhoneEntryFragment", 54);
    indexByClassName.put("com.ralvadex.dm.lib.ui.content.ContentFragment", 55);
    indexByClassName.put("com.ralvadex.dm.lib.pincreate.PinCreateFragment", 56);
    indexByClassName.put("com.ralvadex.dm.lib.pinentry.PinFragment", 57);
    indexByClassName.put("com.ralvadex.dm.lib.auth.vin.VinFragment", 58);
    indexByClassName.put("com.ralvadex.dm.lib.shop.detail.ProductDetailFragment", 59);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.activities.AddCarUserActivity", 60);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.activities.ManageUsersActivity", 61);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragment", 62);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.activities.VehiclesListActivity", 63);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity", 64);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.brand.BrandSelectFragment", 65);
    // Ids 66 and 72 share the simple name CarConnectionInitFragment, under the init and profile
    // packages.
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitFragment", 66);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.method.CarConnectionMethodsFragment", 67);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.host.MileageInputStep", 68);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.CarConnectionFragment", 69);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.dealer.StartFragment", 70);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.summary.SerialStep", 71);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.profile.CarConnectionInitFragment", 72);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.StatusFragment", 73);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinScreen", 74);
    indexByClassName.put("com.ralvadex.dm.lib.eula.EulaFragment", 75);
    indexByClassName.put("com.ralvadex.dm.lib.wiring.screens.PhoneScreenFragment", 76);
    indexByClassName.put("com.ralvadex.dm.lib.wiring.screens.StatusScreenFragment", 77);
    indexByClassName.put("com.ralvadex.dm.lib.wiring.screens.CarsScreenFragment", 78);
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.invite_driver.InviteDriverActivity", 79);
    indexByClassName.put("com.ralvadex.dm.lib.features.chat.activities.DealerChatActivity", 80);
    indexByClassName.put("com.ralvadex.dm.lib.questions.fragment.QuestionListFragment", 81);
    indexByClassName.put("com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivity", 82);
    indexByClassName.put("com.ralvadex.dm.lib.consents.ui.ConsentsFragment", 83);
    indexByClassName.put("com.ralvadex.dm.lib.consents.editor.ConsentsEditorViewModel", 84);
    indexByClassName.put("com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivity", 85);
    indexByClassName.put("com.ralvadex.dm.lib.features.credit.activities.CreditActivity", 86);
    // Ids 87 to 89 are nested CreditModule$... names and use $ like the other module providers.
    indexByClassName.put("com.ralvadex.dm.lib.credit.module.CreditModule$ConfirmScreenProvider", 87);
    indexByClassName.put("com.ralvadex.dm.lib.credit.module.CreditModule$BrandSelectProvider", 88);
    indexByClassName.put("com.ralvadex.dm.lib.credit.module.CreditModule$DetailScreenProvider", 89);
    indexByClassName.put("com.ralvadex.dm.lib.dealers.search.factory.PriceInputFragment", 90);
    indexByClassName.put("com.ralvadex.dm.lib.dealers.search.factory.VehicleDetailFragment", 91);
    indexByClassName.put("com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter", 92);
    indexByClassName.put("com.ralvadex.dm.lib.dashboard.DashboardViewModel", 93);
    indexByClassName.put("com.ralvadex.dm.lib.analytics.AnalyticsTrackersProvider", 94);
    indexByClassName.put("com.ralvadex.dm.lib.dashboardhome.DashboardFragment", 95);
    indexByClassName.put("com.ralvadex.dm.lib.dashboardhome.ProfileFragment", 96);
    indexByClassName.put("com.ralvadex.dm.lib.dashboardhome.ServicesFragment", 97);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity", 98);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity", 99);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity", 100);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity", 101);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.FavoriteDealersActivity", 102);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.SearchItemsListActivity", 103);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity", 104);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment", 105);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.choose.ui.DealerDetailFragment", 106);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.choose.list.DealerListFragment", 107);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.map.DealerMapFragment", 108);
    // Ids 107, 109 and 117 are three DealerListFragment classes, and each full name is its own key
    // with its own label.
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.choose.ui2.DealerListFragment", 109);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapActivity", 110);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment3", 111);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerNewsFragment", 112);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerFilterFragment", 113);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment", 114);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerTabsFragment", 115);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealersScreenFragment", 116);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerListFragment", 117);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment2", 118);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.navigation.DealersNavigator", 119);
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.search.DealersHomePresenter", 120);
    // Id 121 is followed by 123, and 125 by 128. No name is given 122, 126 or 127.
    indexByClassName.put("com.ralvadex.dm.lib.features.dealers.search.DealerLocationPresenter", 121);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screen.ItemListFragment", 123);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screen.RatingFragment", 124);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screen.SearchFragment", 125);
    // PicassoModule$PicassoProvider, id 128, and NetworkModule$PicassoProvider, id 19, are
    // distinct keys.
    indexByClassName.put("com.ralvadex.dm.lib.vehicle.di.network.PicassoModule$PicassoProvider", 128);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.CategoryScreen", 129);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.DashboardFragment", 130);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.ReportDetailFragment", 131);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.SettingsFragment", 132);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.ConfirmFragment", 133);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.StatusFragment", 134);
    indexByClassName.put("com.ralvadex.dm.lib.ui.screens.AccessScreen", 135);
    indexByClassName.put("com.ralvadex.dm.lib.health.ui.HealthPresenter", 136);
    indexByClassName.put("com.ralvadex.dm.lib.features.helpandsupport.activities.HelpAndSupportActivity", 137);
    indexByClassName.put("com.ralvadex.dm.lib.report.ui2.ReportFragment", 138);
    indexByClassName.put("com.ralvadex.dm.lib.report.ui2.ReportSummaryFragment", 139);
    indexByClassName.put("com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity", 140);
    indexByClassName.put("com.ralvadex.dm.lib.features.history.ui.filter.category.CategoryFragment", 141);
    indexByClassName.put("com.ralvadex.dm.lib.features.history.ui.filter.period.HistoryFilterFragment", 142);
    indexByClassName.put("com.ralvadex.dm.lib.w.n.history.HistoryFragment", 143);
    indexByClassName.put("com.ralvadex.dm.lib.remote.ui.RemoteVehiclesFragment", 144);
    indexByClassName.put("com.ralvadex.dm.lib.services.ui.ServicesFragment", 145);
    indexByClassName.put("com.ralvadex.dm.lib.vehicles.ui.VehiclesFragment", 146);
    indexByClassName.put("com.ralvadex.dm.lib.features.inbox.activities.InboxActivity", 147);
    indexByClassName.put("com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity", 148);
    indexByClassName.put("com.ralvadex.dm.lib.domain.inbox.ui.PushInboxFragment", 149);
    indexByClassName.put("com.ralvadex.dm.lib.domain.inbox.ui.MessageDetailFragment", 150);
    indexByClassName.put("com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity", 151);
    indexByClassName.put("com.ralvadex.dm.lib.services.ui.request.ServiceDescriptionFragment", 152);
    // 154 is skipped between 153 and 155, and 157 to 162 between 156 and 163. None of those ids is
    // put and none has a label.
    indexByClassName.put("com.ralvadex.dm.lib.services.ui.request.RequestDetailsFragment", 153);
    indexByClassName.put("com.ralvadex.dm.lib.bonuscard.nav.AddBonusCardFragment", 155);
    indexByClassName.put("com.ralvadex.dm.lib.bonuscard.nav.CardDetailFragment", 156);
    indexByClassName.put("com.ralvadex.dm.lib.screens.VehicleFragment", 163);
    indexByClassName.put("com.ralvadex.dm.lib.screens.PaymentFailedFragment", 164);
    indexByClassName.put("com.ralvadex.dm.lib.screens.WorkingHoursFragment", 165);
    indexByClassName.put("com.ralvadex.dm.lib.screens.SimpleMessageFragment", 166);
    indexByClassName.put("com.ralvadex.dm.lib.screens.ActionFragment", 167);
    indexByClassName.put("com.ralvadex.dm.lib.screens.DealerHoursFragment", 168);
    indexByClassName.put("com.ralvadex.dm.lib.screens.PlanSelectionFragment", 169);
    indexByClassName.put("com.ralvadex.dm.lib.screens.MembershipHeaderFragment", 170);
    indexByClassName.put("com.ralvadex.dm.lib.features.news.activities.ArticleActivity", 171);
    indexByClassName.put("com.ralvadex.dm.lib.features.news.activities.NewsFilterActivity", 172);
    indexByClassName.put("com.ralvadex.dm.lib.features.news.activities.NewsSearchActivity", 173);
    indexByClassName.put("com.ralvadex.dm.lib.features.news.activities.NewsSearchResultsActivity", 174);
    indexByClassName.put("com.ralvadex.dm.lib.modules.news.di.OfferRepositoryProvider", 175);
    indexByClassName.put("com.ralvadex.dm.lib.newsfeed.NewsDetailFragment", 176);
    indexByClassName.put("com.ralvadex.dm.lib.newsfeed.NewsFeedFragment", 177);
    indexByClassName.put("com.ralvadex.dm.lib.newsfeed.SearchFragment", 178);
    indexByClassName.put("com.ralvadex.dm.lib.features.profile.fragments.CityListFragment", 179);
    indexByClassName.put("com.ralvadex.dm.lib.features.profile.fragments.UserEditFragment", 180);
    indexByClassName.put("com.ralvadex.dm.lib.features.profile.fragments.ProfileFormFragment", 181);
    indexByClassName.put("com.ralvadex.dm.lib.features.profile.fragments.ProfileFragment", 182);
    indexByClassName.put("com.ralvadex.dm.lib.features.profile.edit.PhotoUploadPresenter", 183);
    indexByClassName.put("com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipActivity", 184);
    indexByClassName.put("com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipInfoActivity", 185);
    indexByClassName.put("com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivity", 186);
    indexByClassName.put("com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment", 187);
    indexByClassName.put("com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipWaitFragment", 188);
    indexByClassName.put("com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment2", 189);
    indexByClassName.put("com.ralvadex.dm.lib.ownership.view.ConsentsFragment", 190);
    indexByClassName.put("com.ralvadex.dm.lib.features.rcc.ui.factory.LabelFormatter", 191);
    indexByClassName.put("com.ralvadex.dm.lib.features.rcc.ui.factory.RccFragment", 192);
    indexByClassName.put("com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleAnalyticsScreen", 193);
    indexByClassName.put("com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleListScreen", 194);
    indexByClassName.put("com.ralvadex.dm.lib.features.rcc.ui.control.RccPresenter", 195);
    indexByClassName.put("com.ralvadex.dm.lib.features.repair.RepairServiceActivity", 196);
    indexByClassName.put("com.ralvadex.dm.lib.features.repair.fragment.RepairDetailsFragment", 197);
    indexByClassName.put("com.ralvadex.dm.lib.features.repair.fragment.RepairInfoFragment", 198);
    // 199 is the largest id this method may use. A name given 200 or more here would be routed by
    // getFactoryForClass to createHighIdFactory and would need its label there.
    indexByClassName.put("com.ralvadex.dm.lib.memberinjection.EmployeeSearchFragment", 199);
  }

  /**
   * Puts the names that get ids 200 to 399, and each id put here has a label in
   * createHighIdFactory. No name gets 241 to 247, 250, 251, 280 or 310 to 317, and above 309 only
   * 318, 325 and 366 are used.
   */
  private void registerHighIds() {
    indexByClassName.put("com.ralvadex.dm.lib.route.state.VehicleManageFragment", 200);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultFragment", 201);
    indexByClassName.put("com.ralvadex.dm.lib.screen.state.VehicleListFragment", 202);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity", 203);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.insurance.di.InsuranceRepositoryProvider", 204);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.insurance.details.presentation.InsuranceDetailsFragment", 205);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivity", 206);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.maintenance.di.MaintenanceStorageProvider", 207);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.maintenance.form.MaintenanceFormFragment", 208);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.maintenance.items.MaintenanceTypesFragment", 209);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity", 210);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.partsaccessories.di.PartsStorageProvider", 211);
    indexByClassName.put("com.ralvadex.dm.lib.features.requests.partsaccessories.details2.PartsDetailsView", 212);
    indexByClassName.put("com.ralvadex.dm.lib.features.roadassist.activities.RequestSentActivity", 213);
    indexByClassName.put("com.ralvadex.dm.lib.features.roadassist.activities.RequestStatusFragment", 214);
    indexByClassName.put("com.ralvadex.dm.lib.assistance.ui.AssistanceFragment", 215);
    indexByClassName.put("com.ralvadex.dm.lib.assistance.ui.DetailsFragment", 216);
    indexByClassName.put("com.ralvadex.dm.lib.assistance.ui.SummaryFragment", 217);
    indexByClassName.put("com.ralvadex.dm.lib.assistance.ui.LegacyButtonFragment", 218);
    indexByClassName.put("com.ralvadex.dm.lib.assistance.ui.ExpiryFragment", 219);
    indexByClassName.put("com.ralvadex.dm.lib.screens.mainmenu.MainMenuFragment", 220);
    indexByClassName.put("com.ralvadex.dm.lib.screens.vehicle.RoadAssistanceFragment", 221);
    indexByClassName.put("com.ralvadex.dm.lib.w.x.detail.DetailItem", 222);
    indexByClassName.put("com.ralvadex.dm.lib.w.x.detail2.Component", 223);
    indexByClassName.put("com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity", 224);
    indexByClassName.put("com.ralvadex.dm.lib.service.ui.ServiceStatusFragment", 225);
    indexByClassName.put("com.ralvadex.dm.lib.service.ui.ServiceDetailFragment", 226);
    indexByClassName.put("com.ralvadex.dm.lib.service.ui.VinInputFragment", 227);
    indexByClassName.put("com.ralvadex.dm.lib.service.ui.ServiceHistoryDetailFragment", 228);
    indexByClassName.put("com.ralvadex.dm.lib.service.ui.ServiceHistoryStatusFragment", 229);
    indexByClassName.put("com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivity", 230);
    // The two ServiceHistoryActivity names, ids 224 and 231, live in different packages and stay
    // separate keys.
    indexByClassName.put("com.ralvadex.dm.lib.features.services.activities.ServiceHistoryActivity", 231);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.DealerDetailsFragment", 232);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.SuccessScreen", 233);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.ServiceDetailsFragment", 234);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.ServiceCalendarFragment", 235);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.RequestsFragment", 236);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.DetailFragment", 237);
    indexByClassName.put("com.ralvadex.dm.lib.requests.ui.RequestScreenFragment", 238);
    indexByClassName.put("com.ralvadex.dm.lib.presenters.BaseRequestPresenter", 239);
    indexByClassName.put("com.ralvadex.dm.lib.presenters.BaseServiceRecordPresenter", 240);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.NotificationsSettingsActivity", 248);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.PrivacySecuritySettingsActivity", 249);
    // settings.sections.SettingsFragment, id 252, and ui.screens.SettingsFragment, id 132, differ
    // only by package.
    indexByClassName.put("com.ralvadex.dm.lib.settings.sections.SettingsFragment", 252);
    indexByClassName.put("com.ralvadex.dm.lib.settings.sections.CommunicationChannelsFragment", 253);
    indexByClassName.put("com.ralvadex.dm.lib.settings.sections.MainSettingsFragment", 254);
    indexByClassName.put("com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel", 255);
    indexByClassName.put("com.ralvadex.dm.lib.data.settings.DataRetentionPresenter", 256);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.activities.LifestyleShopActivity", 257);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.activities.WebShopErrorActivity", 258);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.ShopActivity", 259);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.ShopListFragment", 260);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonActivity", 261);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonFragment", 262);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.dealer.SelectContactFragment", 263);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.dealer.ShopContactDealerActivity", 264);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerContactFragment", 265);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.dealer.search.ShopDealerSearchActivity", 266);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.detail.CarDetailFragment", 267);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsActivity", 268);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity", 269);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.filter.options.FilterFragment", 270);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.filter.selection.DealersFilterFragment", 271);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.filter.stock.StockFilterFragment", 272);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.filter.screen.FilterState", 273);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.summary.primary.AllCarsShopListFragment", 274);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.summary.secondary.NewCarsShopListFragment", 275);
    indexByClassName.put("com.ralvadex.dm.lib.features.shop.ui.summary.tertiary.UsedCarsShopListFragment", 276);
    indexByClassName.put("com.ralvadex.dm.lib.features.splash.activities.SplashActivity", 277);
    indexByClassName.put("com.ralvadex.dm.lib.detail.fragment.ActionFragment", 278);
    // Id 279 is followed by 281, because 280 is given to no name.
    indexByClassName.put("com.ralvadex.dm.lib.detail.fragment.LaunchFragment", 279);
    indexByClassName.put("com.ralvadex.dm.lib.efficiency.fragments.DayEfficiencyFragment", 281);
    indexByClassName.put("com.ralvadex.dm.lib.efficiency.fragments.EfficiencyBaseFragment", 282);
    indexByClassName.put("com.ralvadex.dm.lib.efficiency.fragments.RouteEfficiencyFragment", 283);
    indexByClassName.put("com.ralvadex.dm.lib.efficiency.fragments.ScoreFragment", 284);
    indexByClassName.put("com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity", 285);
    indexByClassName.put("com.ralvadex.dm.lib.features.telematics.activities.MapActivity", 286);
    indexByClassName.put("com.ralvadex.dm.lib.history.detail.ui.HistoryDetailFragment", 287);
    indexByClassName.put("com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity", 288);
    // Ids 289 to 291 are nested TestDriveModule$... keys, with $ as getName writes nested classes.
    indexByClassName.put("com.ralvadex.dm.lib.features.testdrive.di.TestDriveModule$BrandListProvider", 289);
    indexByClassName.put("com.ralvadex.dm.lib.features.testdrive.di.TestDriveModule$TimeSlotProvider", 290);
    indexByClassName.put("com.ralvadex.dm.lib.features.testdrive.di.TestDriveModule$TestDriveActionProvider", 291);
    indexByClassName.put("com.ralvadex.dm.lib.features.testdrive.ui.TestDriveFragment", 292);
    indexByClassName.put("com.ralvadex.dm.lib.features.testdrive.ui.TestDriveDetailsFragment", 293);
    indexByClassName.put("com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity", 294);
    indexByClassName.put("com.ralvadex.dm.lib.features.vehicledetails.fragments.BrandFragment", 295);
    indexByClassName.put("com.ralvadex.dm.lib.features.vehicledetails.fragments.ModelFragment", 296);
    indexByClassName.put("com.ralvadex.dm.lib.features.vehicledetails.fragments.VehicleDetailsFragment", 297);
    indexByClassName.put("com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity", 298);
    indexByClassName.put("com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity", 299);
    indexByClassName.put("com.ralvadex.dm.lib.features.auth.ui.activities.DeleteUserActivity", 300);
    indexByClassName.put("com.ralvadex.dm.lib.features.maintenancemode.ui.MaintenanceModeFragment", 301);
    indexByClassName.put("com.ralvadex.dm.lib.features.main.MainScreenActivity", 302);
    indexByClassName.put("com.ralvadex.dm.lib.features.main.sidebar.SidebarFragment", 303);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.CarCareActivity", 304);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity", 305);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.EmailTripLogbookActivity", 306);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity", 307);
    indexByClassName.put("com.ralvadex.dm.lib.modules.rsa.ui.detail.DetailFragment", 308);
    indexByClassName.put("com.ralvadex.dm.lib.modules.rsa.ui.detail2.DetailFragment2", 309);
    // 366 is put out of numeric sequence, before 318 and 325. HashMap lookup ignores insertion
    // order, so placement has no effect. What matters is that 366 is below 400 and has a label in
    // createHighIdFactory.
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.DistanceSettingsActivity", 366);
    indexByClassName.put("com.ralvadex.dm.lib.features.settings.activities.EulasSettingActivity", 318);
    // Id 325 is carconnect.CarConnectionFragment. vehicle.CarConnectionFragment in registerLowIds
    // has id 69 and is a different key.
    indexByClassName.put("com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.CarConnectionFragment", 325);
  }
}
