/*
 * Abstracts how remote values are read and how enums are encoded; decodeEnum may return null,
 * which callers treat as a missing value.
 */
package com.ralvadex.dm.lib.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

interface RemoteConfigReader {

  fun getRemoteValue(key: String): FirebaseRemoteConfigValue

  fun <T : Enum<T>> encodeEnum(member: T): String

  fun <T : Enum<T>> decodeEnum(enumType: Class<T>, value: String): T?
}
