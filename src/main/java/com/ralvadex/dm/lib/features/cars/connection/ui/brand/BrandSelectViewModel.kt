/*
 * Handles a brand choice in the car connection flow. The base class starts loading brands, then
 * this class reads which of two argument kinds opened the screen. When a brand is picked, that
 * argument and the chosen brand's id and name become a connection argument for the next screen.
 * parseArgs must run before onBrandSelected or isAddingBrand, since both read the lateinit args.
 * Opening the screen and picking a brand are each reported to analytics.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.brand

import android.os.Bundle

import com.melvitec.sdk.model.Brand
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.ServiceLocator.carsConnectionScreens as CarsConnectionScreens
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.list.BrandListViewModel
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.CarConnectionArgs

/**
 * @param router Навигация между экранами
 * @param dictionariesRepository Репозитарий брендов
 * @param nscIdProvider Поставщик идентификатора национальной компании продаж
 */
internal class BrandSelectViewModel(
    private val router: Navigator,
    private val dictionariesRepository: CatalogRepository,
    private val nscIdProvider: TokenProvider,
    private val analytics: Analytics,
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
) : BrandListViewModel(dictionariesRepository, nscIdProvider, baseActivity, accessManager) {

    /**
     * Set only in parseArgs; because it is lateinit, any read before that throws.
     */
    lateinit var args: CarConnectionBrandSelectArgs

    override fun parseArgs(bundle: Bundle) {
        super.parseArgs(bundle)
        // super.parseArgs has already started the brand fetch; this cast throws if the key is
        // missing or holds a value of another type.
        args = bundle.getSerializable(CarsConnectionScreens.argsKey) as CarConnectionBrandSelectArgs
        analytics.track(R.string.analyticsBrandSelectOpened)
    }

    override fun onBrandSelected(brand: Brand) {
        analytics.track(R.string.analyticsBrandSelected)
        // Copied into a local val so the smart cast works, since the property is a mutable var.
        when (val args = args) {
            is CarConnectionBrandSelectArgs.TelematicsBrandArgs -> {
                // Telematics args pass the vehicle, device, serial number, image and vin through
                // unchanged, with the chosen brand added as a PreliminaryBrand of its id and name.
                val connectionArgs = CarConnectionArgs.TelematicsArgs(args.vehicleToConnect, args.devicePreliminary, args.serialNumber, args.image, args.vin, PreliminaryBrand(
                    brand.id,
                    brand.name
                ))
                router.navigateTo(CarsConnectionScreens.getConnectionScreen(connectionArgs))
            }
            is CarConnectionBrandSelectArgs.AddingBrandArgs -> {
                // Adding args keep only isForChoose, image and vin; both branches call the same
                // getConnectionScreen, each with a different argument type.
                val connectionArgs = CarConnectionArgs.AddingArgs(args.isForChoose, args.image, args.vin, PreliminaryBrand(
                    brand.id,
                    brand.name
                ))
                router.navigateTo(CarsConnectionScreens.getConnectionScreen(connectionArgs))
            }
        }
    }

    /**
     * The fragment reads this to pick its menu title; it is false for telematics args and fails if
     * args is not yet set.
     */
    val isAddingBrand: Boolean
        get() = args is CarConnectionBrandSelectArgs.AddingBrandArgs

}
