/*
 * Declares the reactive counterpart of RemotoSdk: one getter for each of the same 19 feature
 * repositories, in the same order, each returning the Rx variant. RemotoSdkRxImpl fulfils every
 * getter by wrapping what the matching RemotoSdk getter returns. Adding a repository therefore
 * means changing both interfaces and both implementations. Instances come from
 * RemotoSdkRxBuilder.build and are held process-wide by RemotoRx.
 */
package com.melvitec.sdk;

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

public interface RemotoSdkRx {

    /**
     * Each getter yields a new Rx wrapper around a new plain repository and API client, so
     * repeated calls share no repository instances.
     */
    ApplicationRepositoryRx getApplicationRepositoryRx();

    UserVehiclesRepositoryRx getUserVehiclesRepositoryRx();


    EmployeesRepositoryRx getEmployeesRepositoryRx();

    MembershipRepositoryRx getMembershipRepositoryRx();

    VehicleTelematicsRepositoryRx getVehicleTelematicsRepositoryRx();

    RoadAssistRepositoryRx getRoadAssistRepositoryRx();

    /**
     * Wraps the auth repository, the one that holds the SDK's token storage directly.
     */
    AuthRepositoryRx getAuthRepositoryRx();


    NewsRepositoryRx getNewsRepositoryRx();

    VehicleUsersRepositoryRx getVehicleUsersRepositoryRx();

    GDPRRepositoryRx getGdprRepositoryRx();


    ConsentsRepositoryRx getConsentsRepositoryRx();

    ServicesRepositoryRx getServicesRepositoryRx();

    InboxRepositoryRx getInboxRepositoryRx();

    UserRepositoryRx getUserRepositoryRx();

    VehicleConnectRepositoryRx getVehicleConnectRepositoryRx();

    ChatRepositoryRx getChatRepositoryRx();

    ShopRepositoryRx getShopRepositoryRx();

    DealersRepositoryRx getDealersRepositoryRx();

    DictionariesRepositoryRx getDictionariesRepositoryRx();
}
