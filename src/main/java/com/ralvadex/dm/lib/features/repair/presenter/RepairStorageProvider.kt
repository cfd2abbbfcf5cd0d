/*
 * Creates record stores for RepairRecord that sit on the injected preference store.
 */
package com.ralvadex.dm.lib.features.repair.presenter

import com.ralvadex.dm.lib.storage.kv.PreferenceStore
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.features.repair.model.RepairRecord

class RepairStorageProvider(private val keyValueStorage: PreferenceStore) :
        javax.inject.Provider<TypedRecordStore<RepairRecord>> {
    /**
     * Returns a new store object on each call; the preference store underneath is the one injected
     * here.
     */
    override fun get(): TypedRecordStore<RepairRecord> {
        return TypedRecordStore(keyValueStorage, RepairRecord::class.java)
    }
}
