/*
 * Describes the kinds of call request a user can start with a dealer; each kind carries an
 * optional dealer id and, where needed, its target.
 */
package com.ralvadex.dm.lib.features.dealers.search

sealed class CallParams {
    internal abstract val dealerId: String?

    data class Stock(override val dealerId: String?) : CallParams()
    data class Department(override val dealerId: String?, val departmentId: String) : CallParams()
    data class UsedCar(override val dealerId: String?, val carId: String) : CallParams()
    data class NewCar(override val dealerId: String?, val carId: String) : CallParams()
    data class GeneralParams(override val dealerId: String?) : CallParams()
}
