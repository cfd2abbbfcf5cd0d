package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.Model
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import io.reactivex.Single

/**
 * Resolves model
 * - If model set by fw and found in model list - use it
 * - Else return empty
 */
class ModelResolver(
    private val dictionariesRepository: CatalogRepository,
    private val nscIdProvider: TokenProvider
) {


    fun loadModel(
        full: DevicePreliminaryFull?,
        brandId: String
    ): Single<Optional<Model>> {
        // The model list is always loaded for the brand, even when the device has no model; in
        // that case the result is empty.
        return dictionariesRepository.getModels(brandId, nscIdProvider.getToken())
            .map {
                val model = it.firstOrNull { model -> model.id == full?.model?.id }
                if (model != null) Optional.of(model) else Optional.empty()
            }
    }

}
