/*
 * Implements RemotoSdkRx by delegating each getter to the wrapped RemotoSdk and wrapping the
 * result in the matching Rx repository class. It keeps no state beyond that SDK reference. With
 * RemotoSdkImpl underneath, each call therefore yields a new Rx wrapper around a new repository
 * and a new API client. The package-private constructor leaves creation to code in this package,
 * as RemotoSdkRxBuilder.build does.
 */
package com.melvitec.sdk;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRxImpl;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRxImpl;
import com.melvitec.sdk.repo.chat.ChatRepositoryRx;
import com.melvitec.sdk.repo.chat.ChatRepositoryRxImpl;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRxImpl;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRxImpl;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepositoryRx;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepositoryRxImpl;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRxImpl;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRxImpl;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRxImpl;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRxImpl;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.news.NewsRepositoryRxImpl;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRx;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepositoryRxImpl;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRxImpl;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRxImpl;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRxImpl;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRxImpl;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepositoryRxImpl;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRxImpl;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRxImpl;

public class RemotoSdkRxImpl implements RemotoSdkRx {

    /**
     * Sole state; settings, token storage and every repository come through it.
     */
    private final RemotoSdk remotoSdk;
    /**
     * A null argument is stored as is and fails with NullPointerException only when the first
     * getter runs.
     */
    RemotoSdkRxImpl(RemotoSdk remotoSdk) {
        this.remotoSdk = remotoSdk;
    }

    @Override
    public ApplicationRepositoryRx getApplicationRepositoryRx() {
        // A new wrapper on every call; callers who want to reuse one must hold on to it.
        return new ApplicationRepositoryRxImpl(remotoSdk.getApplicationRepository());
    }

    @Override
    public UserVehiclesRepositoryRx getUserVehiclesRepositoryRx() {
        return new UserVehiclesRepositoryRxImpl(remotoSdk.getUserVehiclesRepository());
    }

    @Override
    public EmployeesRepositoryRx getEmployeesRepositoryRx() {
        return new EmployeesRepositoryRxImpl(remotoSdk.getEmployeesRepository());
    }

    @Override
    public MembershipRepositoryRx getMembershipRepositoryRx() {
        return new MembershipRepositoryRxImpl(remotoSdk.getMembershipRepository());
    }

    @Override
    public VehicleTelematicsRepositoryRx getVehicleTelematicsRepositoryRx() {
        // Any base URL handling the telematics repository needs is supplied beneath, in
        // RemotoSdkImpl.
        return new VehicleTelematicsRepositoryRxImpl(remotoSdk.getVehicleTelematicsRepository());
    }

    @Override
    public RoadAssistRepositoryRx getRoadAssistRepositoryRx() {
        return new RoadAssistRepositoryRxImpl(remotoSdk.getRoadAssistRepository());
    }

    @Override
    public AuthRepositoryRx getAuthRepositoryRx() {
        // The wrapped auth repository carries the same token storage that the API clients use.
        return new AuthRepositoryRxImpl(remotoSdk.getAuthRepository());
    }

    @Override
    public NewsRepositoryRx getNewsRepositoryRx() {
        return new NewsRepositoryRxImpl(remotoSdk.getNewsRepository());
    }

    @Override
    public VehicleUsersRepositoryRx getVehicleUsersRepositoryRx() {
        return new VehicleUsersRepositoryRxImpl(remotoSdk.getVehicleUsersRepository());
    }

    @Override
    public GDPRRepositoryRx getGdprRepositoryRx() {
        return new GDPRRepositoryRxImpl(remotoSdk.getGdprRepository());
    }

    @Override
    public ConsentsRepositoryRx getConsentsRepositoryRx() {
        return new ConsentsRepositoryRxImpl(remotoSdk.getConsentsRepository());
    }

    @Override
    public ServicesRepositoryRx getServicesRepositoryRx() {
        return new ServicesRepositoryRxImpl(remotoSdk.getServicesRepository());
    }

    @Override
    public InboxRepositoryRx getInboxRepositoryRx() {
        return new InboxRepositoryRxImpl(remotoSdk.getInboxRepository());
    }

    @Override
    public UserRepositoryRx getUserRepositoryRx() {
        return new UserRepositoryRxImpl(remotoSdk.getUserRepository());
    }

    @Override
    public VehicleConnectRepositoryRx getVehicleConnectRepositoryRx() {
        return new VehicleConnectRepositoryRxImpl(remotoSdk.getVehicleConnectRepository());
    }

    @Override
    public ChatRepositoryRx getChatRepositoryRx() {
        return new ChatRepositoryRxImpl(remotoSdk.getChatRepository());
    }

    @Override
    public ShopRepositoryRx getShopRepositoryRx() {
        return new ShopRepositoryRxImpl(remotoSdk.getShopRepository());
    }

    @Override
    public DealersRepositoryRx getDealersRepositoryRx() {
        return new DealersRepositoryRxImpl(remotoSdk.getDealersRepository());
    }

    @Override
    public DictionariesRepositoryRx getDictionariesRepositoryRx() {
        // Getters follow RemotoSdkRx's order; a repository added there needs a delegation here and
        // a getter in RemotoSdk.
        return new DictionariesRepositoryRxImpl(remotoSdk.getDictionariesRepository());
    }
}
