/*
 * Clamps the device's reported year into the model's production range, using 1985 and next
 * calendar year when a bound is missing.
 */
package com.ralvadex.dm.lib.usecases

import com.melvitec.sdk.model.DevicePreliminaryFull
import com.melvitec.sdk.model.Model
import org.threeten.bp.LocalDate

class ModelYearResolver {

    fun resolveModelYear(
        full: DevicePreliminaryFull?,
        model: Model
    ): Int {
        val year = full?.year
        val minYear = model.fromYear ?: 1985
        val maxYear = model.toYear
            ?: LocalDate.now().year + 1

        // For a 2010 to 2015 model, 2008 gives 2010, and 2018 or null gives 2015.
        return when {
            year == null -> maxYear
            year < minYear -> minYear
            year <= maxYear -> year
            else -> maxYear
        }
    }

}
