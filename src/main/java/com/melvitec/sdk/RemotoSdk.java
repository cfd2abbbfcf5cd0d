/*
 * Declares the SDK's top-level entry point: one getter per feature repository, from application
 * and auth through shop, dealers and dictionaries. RemotoSdkImpl implements it by building a fresh
 * repository around a new API client on every call. RemotoSdkRxImpl wraps each getter's result in
 * the matching Rx repository, so this interface and RemotoSdkRx must keep one-to-one getters.
 * Adding a feature means adding a getter here, its Rx twin, and both implementations.
 */
package com.melvitec.sdk;

import com.melvitec.sdk.repo.app.ApplicationRepository;
import com.melvitec.sdk.repo.auth.AuthRepository;
import com.melvitec.sdk.repo.chat.ChatRepository;
import com.melvitec.sdk.repo.consents.ConsentsRepository;
import com.melvitec.sdk.repo.dealers.DealersRepository;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepository;
import com.melvitec.sdk.repo.employees.EmployeesRepository;
import com.melvitec.sdk.repo.gdpr.GDPRRepository;
import com.melvitec.sdk.repo.inbox.InboxRepository;
import com.melvitec.sdk.repo.membership.MembershipRepository;
import com.melvitec.sdk.repo.news.NewsRepository;
import com.melvitec.sdk.repo.roadassist.RoadAssistRepository;
import com.melvitec.sdk.repo.services.ServicesRepository;
import com.melvitec.sdk.repo.shop.ShopRepository;
import com.melvitec.sdk.repo.user.UserRepository;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepository;
import com.melvitec.sdk.repo.vehicle.VehicleConnectRepository;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepository;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepository;

public interface RemotoSdk {
    ApplicationRepository getApplicationRepository();

    UserVehiclesRepository getUserVehiclesRepository();


    EmployeesRepository getEmployeesRepository();

    MembershipRepository getMembershipRepository();

    /**
     * Its implementation is built with the raw base URL as well as the API client and Gson.
     */
    VehicleTelematicsRepository getVehicleTelematicsRepository();

    RoadAssistRepository getRoadAssistRepository();

    /**
     * Its implementation gets the SDK's token storage directly, besides the copy each API client
     * receives.
     */
    AuthRepository getAuthRepository();


    NewsRepository getNewsRepository();


    VehicleUsersRepository getVehicleUsersRepository();

    GDPRRepository getGdprRepository();

    ConsentsRepository getConsentsRepository();

    ServicesRepository getServicesRepository();

    InboxRepository getInboxRepository();

    UserRepository getUserRepository();

    VehicleConnectRepository getVehicleConnectRepository();

    ChatRepository getChatRepository();

    ShopRepository getShopRepository();

    DealersRepository getDealersRepository();

    DictionariesRepository getDictionariesRepository();
}
