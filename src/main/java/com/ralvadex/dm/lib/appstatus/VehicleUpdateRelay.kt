/*
 * Relays vehicle resets and vehicle updates from callers to observers. A reset sends a fresh
 * marker object through a ConsumableSubject, and an update goes out through a PublishSubject,
 * which reaches only observers already subscribed.
 */
package com.ralvadex.dm.lib.appstatus

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.u.t.i0.reactive.ConsumableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class VehicleUpdateRelay : VehicleUpdateSource {

    private val resetSubject = ConsumableSubject.create<Any>()
    private val updatedUserVehicleSubject: PublishSubject<UserVehicle> = PublishSubject.create<UserVehicle>()

    override fun reset() {
        resetSubject.emit(Any())
    }

    override fun updateVehicle(updatedUserVehicle: UserVehicle) {
        updatedUserVehicleSubject.onNext(updatedUserVehicle)
    }

    override fun observeResets(): Observable<Any> {
        return resetSubject.observe()
    }

    override fun observeUpdates(): Observable<UserVehicle> {
        // hide() exposes the subject only as an Observable, so observers cannot push updates into
        // it.
        return updatedUserVehicleSubject.hide()
    }

}
