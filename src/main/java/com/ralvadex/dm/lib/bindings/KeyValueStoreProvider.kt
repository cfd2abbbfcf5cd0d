/*
 * Supplies a TypedRecordStore for LifestyleRecord over the injected PreferenceStore; every get
 * call constructs a new store, passing the record class along with the storage.
 */
package com.ralvadex.dm.lib.bindings

import com.ralvadex.dm.lib.storage.kv.PreferenceStore
import com.ralvadex.dm.lib.lifestyle.model.LifestyleRecord
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import javax.inject.Provider

class KeyValueStoreProvider(private val keyValueStorage: PreferenceStore) : Provider<TypedRecordStore<LifestyleRecord>> {

    override fun get(): TypedRecordStore<LifestyleRecord> =
            TypedRecordStore(keyValueStorage, LifestyleRecord::class.java)
}
