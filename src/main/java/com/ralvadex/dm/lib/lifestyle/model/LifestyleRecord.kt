/*
 * One lifestyle request being built, identified through Identifiable by a random UUID string, with
 * every detail null until the flow fills it in.
 */
package com.ralvadex.dm.lib.lifestyle.model

import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.NamedImageInfo
import com.ralvadex.dm.lib.storage.records.Identifiable
import java.util.UUID

data class LifestyleRecord(
    override val id: String = UUID.randomUUID().toString(),
    val dealer: Dealer? = null,
    val isSingleBrand: Boolean = false,
    val isPredefinedDealer: Boolean = false,
    val contactsIds: List<String>? = null,
    val photos: List<NamedImageInfo>? = null,
    val description: String? = null
): Identifiable
