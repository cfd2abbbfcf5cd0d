/*
 * Implements RemoteConfigReader with Gson: enums are stored in Gson's JSON form, and raw values
 * come straight from FirebaseRemoteConfig.
 */
package com.ralvadex.dm.lib.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import timber.log.Timber

class GsonRemoteConfigReader(
  private val remoteConfig: FirebaseRemoteConfig,
  private val gson: Gson
) : RemoteConfigReader {

  override fun getRemoteValue(key: String): FirebaseRemoteConfigValue {
    return remoteConfig.getValue(key)
  }

  override fun <T : Enum<T>> encodeEnum(member: T): String {
    return gson.toJson(member)
  }

  override fun <T : Enum<T>> decodeEnum(enumType: Class<T>, value: String): T? {
    return try {
      gson.fromJson(value, enumType)
    } catch (throwable: Throwable) {
      Timber.e(throwable)
      null
    }
  }
}
