/*
 * Supplies PartsDetailStore by returning the field-injected AppPreferences2, which therefore must
 * itself implement PartsDetailStore.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.di

import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailStore
import javax.inject.Inject
import javax.inject.Provider

class PartsStorageProvider @Inject constructor() : Provider<PartsDetailStore> {

    @Inject
    lateinit var storage: AppPreferences2

    /**
     * Calling this before injection has filled the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun get(): PartsDetailStore {
        return requireStorage()
    }

    fun requireStorage(): AppPreferences2 {
        return (storage)
    }
}
