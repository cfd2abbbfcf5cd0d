/*
 * Builds the data-layer bindings for a Toothpick scope from one SDK instance.
 * Interface-to-implementation pairs and self-bound classes are scope singletons that Toothpick
 * creates on first request. Most SDK repositories are instead wrapped at once in the constructor
 * by decorators, most of which get Schedulers.io(), and are bound with toInstance. Every injection
 * in the scope therefore shares the wrapper object created here. A nested provider supplies the
 * TokenProvider binding from a UserSessionManager field.
 */
package com.ralvadex.dm.lib.injection;

import com.melvitec.sdk.RemotoSdkRx;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.chat.ChatRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.app.location.LocationRepositoryImpl;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.u.units.UnitSettingsImpl;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator;
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticatorImpl;
import com.ralvadex.dm.lib.appstatus.BehaviorRefreshSignal;
import com.ralvadex.dm.lib.appstatus.CachedApplicationRepository;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateRelay;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.assistance.ScheduledRoadAssistRepository;
import com.ralvadex.dm.lib.auth.ScheduledAuthRepository;
import com.ralvadex.dm.lib.auth.cache.CacheClearer;
import com.ralvadex.dm.lib.auth.cache.Clearable;
import com.ralvadex.dm.lib.chat.repository.ScheduledChatRepository;
import com.ralvadex.dm.lib.consents.ObservingConsentsRepository;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.countries.data.CountryRepositoryImpl;
import com.ralvadex.dm.lib.employees.SchedulingEmployeesRepository;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;
import com.ralvadex.dm.lib.history.filter2.LocalHistoryFilterStorage;
import com.ralvadex.dm.lib.inbox.scheduling.ScheduledInboxRepository;
import com.ralvadex.dm.lib.di.provider.MaintenanceModeRepository;
import com.ralvadex.dm.lib.di.provider.MaintenanceModeRepositoryImpl;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.membership.store.ProfileDateStore;
import com.ralvadex.dm.lib.membership.repository.ScheduledMembershipRepository;
import com.ralvadex.dm.lib.modules.news.di.OfferRepositoryProvider;
import com.ralvadex.dm.lib.privacy.ScheduledGdprRepository;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.proofofownership.expiry.PreferencesExpiryStore;
import com.ralvadex.dm.lib.search.repository.SearchRepository;
import com.ralvadex.dm.lib.search.repository.SearchRepositoryImpl;
import com.ralvadex.dm.lib.storage.records.ScheduledServicesRepository;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManagerImpl;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepositoryImpl;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserSessionManagerImpl;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStoreImpl;
import com.ralvadex.dm.lib.shop.CachingShopRepository;
import com.ralvadex.dm.lib.shop.SchedulingShopRepository;
import com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage;
import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage;
import com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.scheduled.ScheduledDictionariesRepository;
import com.ralvadex.dm.lib.scheduled.ScheduledVehicleConnectRepository;
import com.ralvadex.dm.lib.scheduled.ScheduledVehicleTelematicsRepository;
import com.ralvadex.dm.lib.scheduled.ScheduledVehicleUsersRepository;
import com.ralvadex.dm.lib.scheduled.ScheduledVehiclesRepository;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.dealers.ShopStatisticsHolder;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.interactor.PersistedSelectedDealerStore;
import com.ralvadex.dm.lib.features.dealers.interactor.ScheduledDealersRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.SelectedDealerStore;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryStateImpl;
import com.ralvadex.dm.lib.features.news.repositories.OfferRepository;
import com.ralvadex.dm.lib.features.news.repositories.ScheduledNewsRepository;
import com.ralvadex.dm.lib.features.profile.ScheduledUserRepository;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesRepository;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import javax.inject.Provider;

public class RepositoryModule extends BaseModule {

    /**
     * Every SDK getter is called while this constructor runs, so an exception from the SDK
     * surfaces here, when the module is built, and not at injection time.
     */
    public RepositoryModule(RemotoSdkRx sdkRx) {
        // A to(...).singletonInScope() binding yields one implementation object per scope, created
        // the first time the interface is injected.
        bind(Clearable.class).to(CacheClearer.class).singletonInScope();
        bind(LocationRepository.class).to(LocationRepositoryImpl.class).singletonInScope();
        bind(TimeSlotsRepository.class).to(TimeSlotsRepositoryImpl.class).singletonInScope();
        bind(HistoryFilterStorage.class).to(LocalHistoryFilterStorage.class).singletonInScope();
        bind(UnitSettings.class).to(UnitSettingsImpl.class).singletonInScope();
        bind(SearchRepository.class).to(SearchRepositoryImpl.class).singletonInScope();
        bind(ExpiryStore.class).to(PreferencesExpiryStore.class).singletonInScope();
        bind(FingerprintAuthenticator.class).to(FingerprintAuthenticatorImpl.class).singletonInScope();
        bind(CountryRepository.class).to(CountryRepositoryImpl.class).singletonInScope();
        bind(RefreshSignal.class).to(BehaviorRefreshSignal.class).singletonInScope();
        bind(VehicleUpdateSource.class).to(VehicleUpdateRelay.class).singletonInScope();
        bind(MaintenanceModeRepository.class).to(MaintenanceModeRepositoryImpl.class).singletonInScope();
        // With toProvider, singletonInScope keeps one ServiceProvider per scope but still asks it
        // on each request; the OfferRepository binding below uses providesSingletonInScope, which
        // caches the provided object as well.
        bind(TokenProvider.class).toProvider(ServiceProvider.class).singletonInScope();

        // The wrapper gets the SDK's application repository and the io scheduler; as a toInstance
        // binding, this one object reaches every injection point in the scope.
        bind(ApplicationRepositoryRx.class).toInstance(
                new CachedApplicationRepository(sdkRx.getApplicationRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(AuthRepositoryRx.class).toInstance(new ScheduledAuthRepository(sdkRx.getAuthRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        // Unlike its neighbours, the membership wrapper gets no scheduler argument.
        bind(MembershipRepositoryRx.class).toInstance(
                new ScheduledMembershipRepository(sdkRx.getMembershipRepositoryRx()));
        bind(ChatRepositoryRx.class).toInstance(
                new ScheduledChatRepository(
                        sdkRx.getChatRepositoryRx(),
                        io.reactivex.schedulers.Schedulers.io()));
        bind(EmployeesRepositoryRx.class).toInstance(
                new SchedulingEmployeesRepository(
                        sdkRx.getEmployeesRepositoryRx(),
                        io.reactivex.schedulers.Schedulers.io()));
        bind(GDPRRepositoryRx.class).toInstance(
                new ScheduledGdprRepository(sdkRx.getGdprRepositoryRx(),
                        io.reactivex.schedulers.Schedulers.io()));
        bind(UserRepositoryRx.class).toInstance(new ScheduledUserRepository(sdkRx.getUserRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(ShopRepositoryRx.class).toInstance(new SchedulingShopRepository(sdkRx.getShopRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        // Bound to its own class, so Toothpick builds it on first request and keeps one per scope.
        bind(CachingShopRepository.class).singletonInScope();
        // NewsRepositoryState wraps its own ScheduledNewsRepository; the NewsRepositoryRx binding
        // further down builds a second, separate wrapper from a second getter call, so the two
        // bindings share no wrapper object.
        bind(NewsRepositoryState.class)
                .toInstance(new NewsRepositoryStateImpl(new ScheduledNewsRepository(sdkRx.getNewsRepositoryRx
                        (), io.reactivex.schedulers.Schedulers.io())));
        bind(ServicesRepositoryRx.class)
                .toInstance(new ScheduledServicesRepository(sdkRx.getServicesRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(UserVehiclesRepositoryRx.class).toInstance(
                new ScheduledVehiclesRepository(sdkRx.getUserVehiclesRepositoryRx(),
                        io.reactivex.schedulers.Schedulers.io()));
        // CatalogRepository gets the scheduled wrapper around the dictionaries repository, while
        // the DictionariesRepositoryRx binding below hands out the SDK object itself, with no
        // wrapper or scheduler.
        bind(CatalogRepository.class).toInstance(new ScheduledDictionariesRepository(sdkRx.getDictionariesRepositoryRx
                (), io.reactivex.schedulers.Schedulers.io()));
        bind(ConsentsRepositoryRx.class)
                .toInstance(new ObservingConsentsRepository(sdkRx.getConsentsRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(InboxRepositoryRx.class).toInstance(
                new ScheduledInboxRepository(sdkRx.getInboxRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(VehicleUsersRepositoryRx.class).toInstance(
                new ScheduledVehicleUsersRepository(sdkRx.getVehicleUsersRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(DictionariesRepositoryRx.class).toInstance(sdkRx.getDictionariesRepositoryRx());
        bind(VehicleConnectRepositoryRx.class).toInstance(
                new ScheduledVehicleConnectRepository(sdkRx.getVehicleConnectRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));

        bind(RoadAssistRepositoryRx.class).toInstance(
                new ScheduledRoadAssistRepository(sdkRx.getRoadAssistRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));

        bind(DealersRepositoryRx.class).toInstance(
                new ScheduledDealersRepository(sdkRx.getDealersRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));
        bind(NewsRepositoryRx.class).toInstance(
                new ScheduledNewsRepository(sdkRx.getNewsRepositoryRx(), io.reactivex.schedulers.Schedulers.io()));

        bind(ServicesRequestManager.class).to(ServicesRequestManagerImpl.class).singletonInScope();
        bind(SelectedDealerStore.class).to(PersistedSelectedDealerStore.class).singletonInScope();
        bind(MembershipDateStore.class).to(ProfileDateStore.class).singletonInScope();
        // Bound to its own class as a scope singleton, like VehicleInteractor,
        // ShopStatisticsHolder and the stock filter storages below.
        bind(DealersInteractor.class).to(DealersInteractor.class).singletonInScope();

        bind(VehicleTelematicsRepositoryRx.class).toInstance(
                new ScheduledVehicleTelematicsRepository(sdkRx.getVehicleTelematicsRepositoryRx(),
                        io.reactivex.schedulers.Schedulers.io()));
        bind(VehicleInteractor.class).singletonInScope();
        // providesSingletonInScope makes the object returned by OfferRepositoryProvider one per
        // scope, so the provider is asked at most once within that scope.
        bind(OfferRepository.class).toProvider(OfferRepositoryProvider.class).providesSingletonInScope();
        bind(UserSessionManager.class).to(UserSessionManagerImpl.class).singletonInScope();
        bind(UserVehicleStore.class).to(UserVehicleStoreImpl.class).singletonInScope();
        bind(ShopStatisticsHolder.class).singletonInScope();
        bind(CachedVehiclesStore.class).to(CachedVehiclesRepository.class).singletonInScope();
        // Each of the three stock filter storage classes becomes its own scope singleton, one
        // object per class.
        bind(AllStockFilterStorage.class).singletonInScope();
        bind(NewStockFilterStorage.class).singletonInScope();
        bind(UsedStockFilterStorage.class).singletonInScope();
        bind(HistoryFilterStorage.class).to(LocalHistoryFilterStorage.class).singletonInScope();
    }

    // Exposes the injected session manager as the token provider.
    static class ServiceProvider implements Provider<TokenProvider> {
        /**
         * Nothing in this class assigns the field; get returns whatever it holds when called,
         * which is null until something sets it.
         */
        UserSessionManager target;

        @Override
        public TokenProvider get() {
            // No conversion happens here: the return compiles only because UserSessionManager is
            // assignable to TokenProvider.
            return target;
        }
    }
}
