/*
 * Asynchronous source for the user's single vehicle, or empty when none qualifies.
 */
package com.ralvadex.dm.lib.dealersearch.wiring

import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Single

interface UserVehicleSource {

    fun fetchUserVehicle(): Single<Optional<UserVehicle>>
}
