/*
 * Holds a remote config parameter whose value is one enum constant. The default is written through
 * the reader's encoding, and the remote string is decoded back into that enum.
 */
package com.ralvadex.dm.lib.remoteconfig

import timber.log.Timber

class EnumFirebaseParameter<T : Enum<T>>(
  name: String, defaultValue: T,
  val enumClass: Class<T>
) : FirebaseParameter<T>(name, defaultValue) {

  /**
   * Construction throws IllegalArgumentException when enumClass is not an enum class.
   */
  init {
    require(enumClass.isEnum) {
      "EnumFirebaseParameter requires class object of enum but was provided with ${enumClass.name}"
    }
  }

  override fun serialize(context: RemoteConfigReader): Any {
    return context.encodeEnum<T>(defaultValue)
  }

  override fun deserialize(context: RemoteConfigReader): T {
    val encodedEnum = context.getRemoteString(name)
    Timber.d("[Firebase storage] Enum parameter received with (key,value)=($name, $encodedEnum)")
    // When decodeEnum yields null, the default is returned instead.
    return context.decodeEnum<T>(enumClass, encodedEnum) ?: defaultValue
  }
}
