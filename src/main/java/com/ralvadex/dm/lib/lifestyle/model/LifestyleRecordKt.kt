/*
 * Extensions that set a record's details and turn a complete record into a create request, which
 * is produced only when every required field is present.
 */
package com.ralvadex.dm.lib.lifestyle.model

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.LifestyleCreateRequest
import com.melvitec.sdk.model.NamedImageInfo

fun LifestyleRecord.withDetails(
    dealer: Dealer? = null,
    photos: List<NamedImageInfo>? = null,
    description: String? = null,
): LifestyleRecord {
    // Each argument defaults to null, not to the record's current value, so any argument left out
    // clears that field.
    return copy(dealer = dealer, photos = photos, description = description)
}

// Returns null while the dealer, the description or the photos are missing.
fun LifestyleRecord.toCreateRequest(): LifestyleCreateRequest? {
    val src = this
    return LifestyleCreateRequest().apply {
        // The return inside apply exits toCreateRequest itself, so a partly filled request is
        // never returned.
        dealerId = src.dealer?.id ?: return null
        description = src.description ?: return null
        // The request carries only the photo ids.
        photoCollection = src.photos?.map { it.id } ?: return null

    }
}
