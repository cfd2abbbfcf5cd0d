/*
 * Holds the guest title, vehicle id and EULA link passed to startAddCarUserFromFragment.
 */
package com.ralvadex.dm.lib.eula

class VehicleEulaInfo(val eulaTitle: String?, val vehicleId: String, val eulaLine: String)
