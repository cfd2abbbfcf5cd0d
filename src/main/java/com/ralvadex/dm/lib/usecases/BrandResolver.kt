package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.model.Brand
import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import io.reactivex.Single

/**
 * Resolves car brand by device scenario or
 *  - if brand not exist, return empty
 *  - if brand by fw id not exist, but brand list count > 1, return empty
 *  - if brand by fw id not exist, but brand list count == 1, return it
 *  - else brand by fw id
 */
class BrandResolver(
    private val dictionariesRepository: CatalogRepository,
    private val nscIdProvider: TokenProvider
) {

    fun loadBrand(full: DevicePreliminaryFull?): Single<Optional<PreliminaryBrand>> {
        // A null device or a device without a brand never matches an id, so the result then
        // depends only on how many brands are listed.
        return dictionariesRepository.getBrandsByCountry(nscIdProvider.getToken())
            .map { brands ->
                val brand = brands.firstOrNull { it.id == full?.brand?.id }
                if (brand != null) Optional.of(brand) else {
                    // A single listed brand is used even when the device names another one; with
                    // zero or several brands the result is empty.
                    if (brands.size == 1) Optional.of(brands.first()) else Optional.empty<Brand>()
                }
            }
            .map { it.toPreliminaryBrand() }

    }


    private fun Optional<Brand>.toPreliminaryBrand(): Optional<PreliminaryBrand> {
        return this.map { it.toPreliminaryBrandModel() }
    }

    private fun Brand.toPreliminaryBrandModel() = PreliminaryBrand(this.id, this.name)

}
