package com.ralvadex.dm.lib.history.share

import com.melvitec.sdk.model.MovingState
import com.melvitec.sdk.model.VehicleAccessType

/**
 * The selected vehicle's moving state together with the user's access to that vehicle.
 */
data class MovingStateWithAccess(
    val movingState: MovingState?,
    val accessType: VehicleAccessType?
)
