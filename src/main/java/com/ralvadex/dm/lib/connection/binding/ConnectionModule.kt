/*
 * Registers the car-connection flow's navigator and its view models with an activity-scoped module
 * built on the given BaseActivity. Each registration is an inherited bind call with a class token,
 * made in the constructor. So all of them are in place as soon as the module object exists, before
 * anything can ask it for one of these types.
 */
package com.ralvadex.dm.lib.connection.binding

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionNavigator
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.BrandSelectViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.CarConnectionViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.content.ContentItemDetailViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.dealer.StartViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.host.CarConnectionMileageInputViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.remove.UserVehicleRemoveViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.removed.CarRemovedViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.CarConnectionVinViewModel

class ConnectionModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {
    /**
     * The bind calls run in source order during construction; any class added to the flow needs
     * its own bind line here to be registered by this module.
     */
    init {
        bind(CarConnectionNavigator::class.java)
        bind(CarConnectionInitViewModel::class.java)
        bind(UserVehicleRemoveViewModel::class.java)
        bind(StartViewModel::class.java)
        bind(UserVehicleRemoveViewModel::class.java)
        bind(CarRemovedViewModel::class.java)
        bind(CarConnectionVinViewModel::class.java)
        bind(BrandSelectViewModel::class.java)
        bind(CarConnectionViewModel::class.java)
        bind(CarConnectionMileageInputViewModel::class.java)
        bind(ContentItemDetailViewModel::class.java)
    }
}
