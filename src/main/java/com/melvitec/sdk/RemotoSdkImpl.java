/*
 * Implements RemotoSdk by creating, on every getter call, a new repository around a freshly built
 * Retrofit API client and one shared Gson instance. The constructor fixes the base URL, API key,
 * Gson and the token storage taken from the StorageFactory. The fluent setters then adjust SSL,
 * logging and certificate pins. createApi reads those settings each time it runs, so a change made
 * after construction reaches only repositories obtained afterwards. RemotoSdkRxBuilder applies all
 * fluent options straight after construction, before any getter runs.
 */
package com.melvitec.sdk;

import com.melvitec.sdk.api.GsonProvider;
import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.RemotoRetrofitBuilder;
import com.melvitec.sdk.persistence.StorageFactory;
import com.melvitec.sdk.repo.app.ApplicationRepository;
import com.melvitec.sdk.repo.app.ApplicationRepositoryImpl;
import com.melvitec.sdk.repo.auth.AuthRepository;
import com.melvitec.sdk.repo.auth.AuthRepositoryImpl;
import com.melvitec.sdk.repo.auth.TokensStorage;
import com.melvitec.sdk.repo.chat.ChatRepository;
import com.melvitec.sdk.repo.chat.ChatRepositoryImpl;
import com.melvitec.sdk.repo.consents.ConsentsRepository;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryImpl;
import com.melvitec.sdk.repo.dealers.DealersRepository;
import com.melvitec.sdk.repo.dealers.DealersRepositoryImpl;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepository;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepositoryImpl;
import com.melvitec.sdk.repo.employees.EmployeesRepository;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryImpl;
import com.melvitec.sdk.repo.gdpr.GDPRRepository;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryImpl;
import com.melvitec.sdk.repo.inbox.InboxRepository;
import com.melvitec.sdk.repo.inbox.InboxRepositoryImpl;
import com.melvitec.sdk.repo.membership.MembershipRepository;
import com.melvitec.sdk.repo.membership.MembershipRepositoryImpl;
import com.melvitec.sdk.repo.news.NewsRepository;
import com.melvitec.sdk.repo.news.NewsRepositoryImpl;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepository;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryImpl;
import com.melvitec.sdk.repo.services.ServicesRepository;
import com.melvitec.sdk.repo.services.ServicesRepositoryImpl;
import com.melvitec.sdk.repo.shop.ShopRepository;
import com.melvitec.sdk.repo.shop.ShopRepositoryImpl;
import com.melvitec.sdk.repo.user.UserRepository;
import com.melvitec.sdk.repo.user.UserRepositoryImpl;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepository;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryImpl;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepository;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryImpl;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepository;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryImpl;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepository;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RemotoSdkImpl implements RemotoSdk {
    /**
     * Made once by GsonProvider and handed to every repository and API client, so all share one
     * serialization setup.
     */
    private final Gson gson;
    private final String baseUrl;
    private final String apiKey;
    /**
     * Read once from the StorageFactory; every client built by createApi and the auth repository
     * receive this same instance.
     */
    private final TokensStorage tokenStorage;
    /**
     * SSL stays on and logging stays off unless setEnableSSL or setWriteLogs changes them.
     */
    private boolean enableSSL = true;
    /**
     * Only appended to, through addCertificatePins; duplicates are kept, and the whole list goes
     * to each new builder in createApi.
     */
    private List<String> certificatePins = new ArrayList<>();
    private boolean writeLogs = false;

    /**
     * The token storage is read here at once, so a null storageFactory throws
     * NullPointerException; baseUrl and apiKey are stored unchecked.
     */
    public RemotoSdkImpl(String baseUrl,
                         String apiKey,
                         StorageFactory storageFactory) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.gson = new GsonProvider().createGson();
        this.tokenStorage =  storageFactory.getTokensStorage();
    }

    @Override
    public ApplicationRepository getApplicationRepository() {
        // Every call builds a new API client and repository; callers that want to reuse one
        // instance must keep the returned object.
        return new ApplicationRepositoryImpl(createApi(), gson);
    }

    @Override
    public UserVehiclesRepository getUserVehiclesRepository() {
        return new UserVehiclesRepositoryImpl(createApi(), gson);
    }

    @Override
    public EmployeesRepository getEmployeesRepository() {
        return new EmployeesRepositoryImpl(createApi(), gson);
    }

    @Override
    public MembershipRepository getMembershipRepository() {
        return new MembershipRepositoryImpl(createApi(), gson);
    }

    @Override
    public VehicleTelematicsRepository getVehicleTelematicsRepository() {
        // Unlike the other repositories, this one also receives the raw base URL.
        return new VehicleTelematicsRepositoryImpl(createApi(), gson, baseUrl);
    }

    @Override
    public RoadAssistRepository getRoadAssistRepository() {
        return new RoadAssistRepositoryImpl(createApi(), gson);
    }

    @Override
    public AuthRepository getAuthRepository() {
        // Only the auth repository is given the token storage directly, alongside the API client
        // that holds the same instance.
        return new AuthRepositoryImpl(createApi(), tokenStorage, gson);
    }

    @Override
    public NewsRepository getNewsRepository() {
        return new NewsRepositoryImpl(createApi(), gson);
    }

    @Override
    public VehicleUsersRepository getVehicleUsersRepository() {
        return new VehicleUsersRepositoryImpl(createApi(), gson);
    }

    @Override
    public GDPRRepository getGdprRepository() {
        return new GDPRRepositoryImpl(createApi(), gson);
    }

    @Override
    public ConsentsRepository getConsentsRepository() {
        return new ConsentsRepositoryImpl(createApi(), gson);
    }

    @Override
    public ServicesRepository getServicesRepository() {
        return new ServicesRepositoryImpl(createApi(), gson);
    }

    @Override
    public InboxRepository getInboxRepository() {
        return new InboxRepositoryImpl(createApi(), gson);
    }

    @Override
    public UserRepository getUserRepository() {
        return new UserRepositoryImpl(createApi(), gson);
    }

    @Override
    public VehicleConnectRepository getVehicleConnectRepository() {
        return new VehicleConnectRepositoryImpl(createApi(), gson);
    }

    @Override
    public ChatRepository getChatRepository() {
        return new ChatRepositoryImpl(createApi(), gson);
    }

    @Override
    public ShopRepository getShopRepository() {
        return new ShopRepositoryImpl(createApi(), gson);
    }

    @Override
    public DealersRepository getDealersRepository() {
        return new DealersRepositoryImpl(createApi(), gson);
    }

    @Override
    public DictionariesRepository getDictionariesRepository() {
        return new DictionariesRepositoryImpl(createApi(), gson);
    }

    /**
     * Copies the given pins into this SDK's own list and returns this for chaining; a null list
     * throws from addAll. Only clients created afterwards get the new pins.
     */
    public RemotoSdkImpl addCertificatePins(List<String> certificatePins) {
        this.certificatePins.addAll(certificatePins);
        return this;
    }

    /**
     * Nothing is cached: each repository getter pays for a full builder, Retrofit instance and
     * client built from the settings current at that moment.
     */
    public RemotoApiSync createApi() {
        RemotoRetrofitBuilder builder = new RemotoRetrofitBuilder(
                baseUrl,
                apiKey,
                tokenStorage,
                gson,
                enableSSL,
                writeLogs
        );

        builder.addCertificatePins(certificatePins);
        // Retrofit's create returns a generated implementation of the RemotoApiSync interface
        // backed by the Retrofit instance just built.
        return builder.createRetrofitBuilder().build().create(RemotoApiSync.class);
    }

    /**
     * Returns this so it can be chained after the constructor, as RemotoSdkRxBuilder does; only
     * later createApi calls see the new value.
     */
    public RemotoSdkImpl setEnableSSL(boolean enableSSL) {
        this.enableSSL = enableSSL;
        return this;
    }

    /**
     * Same chaining rule as setEnableSSL: the flag reaches only clients built after this call.
     */
    public RemotoSdkImpl setWriteLogs(boolean writeLogs) {
        this.writeLogs = writeLogs;
        return this;
    }
}
