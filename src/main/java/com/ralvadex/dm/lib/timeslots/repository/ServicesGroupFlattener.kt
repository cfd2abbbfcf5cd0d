package com.ralvadex.dm.lib.timeslots.repository

import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesGroup
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem

/**
 * Converts a [ServicesGroup] to a sequence of its [ServicesItem]s.
 */
internal object ServicesGroupFlattener : (ServicesGroup) -> Sequence<ServicesItem> {
    /**
     * Each group maps to its sections in order. A group with empty sections contributes nothing to
     * the flattened sequence.
     */
    override fun invoke(servicesGroup: ServicesGroup): Sequence<ServicesItem> = servicesGroup.sections.asSequence()
}
