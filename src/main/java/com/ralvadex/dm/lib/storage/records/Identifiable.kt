/*
 * A record with a string id, which TypedRecordStore puts into its storage keys.
 */
package com.ralvadex.dm.lib.storage.records

interface Identifiable {
    val id: String
}
