/*
 * Reads and writes records of one class through a PreferenceStore, storing each under a key built
 * from the class name and the record id.
 */
package com.ralvadex.dm.lib.storage.records

import com.ralvadex.dm.lib.storage.kv.PreferenceStore

class TypedRecordStore<T : Identifiable>(
        private val storage: PreferenceStore,
        private val type: Class<T>) {

    /**
     * For example, class a.B with id 7 gives "a.B-7", so the same id on another class maps to a
     * different key.
     */
    private fun keyFor(id: String): String = "${type.name}-$id"

    fun read(id: String): T? = storage.getObject(keyFor(id), type)

    fun write(record: T) {
        storage.putObject(keyFor(record.id), record, type)
    }
}
