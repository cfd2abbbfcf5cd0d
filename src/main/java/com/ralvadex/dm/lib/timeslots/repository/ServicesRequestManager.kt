package com.ralvadex.dm.lib.timeslots.repository

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.RequestInfo
import com.melvitec.sdk.repo.services.ServicesRepositoryRx
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Manages the creation, cancellation, and fetching of requests. It also manages the fetching and
 * management of the available services that can be created as requests.
 */
interface ServicesRequestManager : ServicesRepositoryRx {

    /**
     * Observes changes to requests that the user has made.
     */
    fun observeRequests(): Observable<List<RequestInfo>>

    /**
     * Gets and filters the services that are available for a given dealer.
     *
     * @return a Single list of [ServicesItem]s that can be created as a request with the provided [dealer].
     */
    fun getServicesForDealer(dealer: Dealer): Single<List<ServicesItem>>

    /**
     * Cancels the given request according to its request type.
     *
     * @return A Completable that completes when the request is canceled. Request types that can't be
     * canceled complete immediately.
     */
    fun cancelRequest(info: RequestInfo): Completable

    /**
     * Observes the number of active requests of the user.
     */
    fun observeRequestsCount(): Observable<Int>

    /**
     * Emits an event that makes [observeRequests] and [observeRequestsCount] reload the requests.
     */
    fun notifyServiceChanged()

    /**
     * Gets the services of the app config that are enabled by the request settings of the app info.
     *
     * @return a Single of a list of [ServicesItem]s that are necessary to show to the user.
     */
    fun getServices(): Single<List<ServicesItem>>
}
