/*
 * Declares how to signal vehicle resets and vehicle updates, and how to observe each one as its
 * own Observable stream.
 */
package com.ralvadex.dm.lib.appstatus

import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Observable

/**
 * События обновления автомобиля пользователя
 */
interface VehicleUpdateSource {

    fun reset()

    fun updateVehicle(vehicle: UserVehicle)

    fun observeResets(): Observable<Any>

    fun observeUpdates(): Observable<UserVehicle>

}
