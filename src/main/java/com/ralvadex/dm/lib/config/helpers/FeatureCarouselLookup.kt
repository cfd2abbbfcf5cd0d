package com.ralvadex.dm.lib.config.helpers

import com.ralvadex.dm.lib.appconfig.model.features.featurecarousel.FeatureType
import com.ralvadex.dm.lib.config.defaults.getFeatureDescriptionRes
import com.ralvadex.dm.lib.config.defaults.getFeatureIconRes
import com.ralvadex.dm.lib.config.defaults.getFeatureNameRes

/**
 * The resources of one feature-carousel page: image, title and description of a [FeatureType].
 */
object FeatureCarouselLookup {
    @JvmStatic
    fun imageRes(type: FeatureType): Int = type.getFeatureIconRes()

    @JvmStatic
    fun titleRes(type: FeatureType): Int = type.getFeatureNameRes()

    @JvmStatic
    fun descriptionRes(type: FeatureType): Int = type.getFeatureDescriptionRes()
}
