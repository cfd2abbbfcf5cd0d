/*
 * Builds a CachedVehicles.Filled from JSON by reading each element of the "data" array as an
 * object with an "id" string and an "isUsed" boolean. Fields are read by hand, and the
 * deserialization context goes unused.
 */
package com.ralvadex.dm.lib.features.shop.cache

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class CachedVehiclesFilledDeserializer : JsonDeserializer<CachedVehicles.Filled> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CachedVehicles.Filled {
        val jsonObject = json.asJsonObject
        // A missing "data" array, or an entry without id or isUsed, ends in an exception rather
        // than a default value.
        val data = jsonObject.getAsJsonArray("data").map {
            val entry = it.asJsonObject
            val id = entry.get("id").asString
            val isUsed = entry.get("isUsed").asBoolean
            CachedVehiclesEntry(id = id, isUsed = isUsed)
        }

        return CachedVehicles.Filled(
            data = data
        )
    }
}
