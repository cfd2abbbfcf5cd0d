/*
 * Supplies RecordHolder by returning a field-injected AppPreferences2; calling get() before
 * injection fills storage throws for the unset lateinit.
 */
package com.ralvadex.dm.lib.features.requests.insurance.di

import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.features.requests.insurance.data.RecordHolder
import javax.inject.Inject
import javax.inject.Provider

internal class InsuranceRepositoryProvider : Provider<RecordHolder> {

    override fun get(): RecordHolder = storage

    @Inject
    internal lateinit var storage: AppPreferences2
}
