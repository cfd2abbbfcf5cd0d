package com.ralvadex.dm.lib.remoteconfig

/**
 * Looks up the remote value for key and returns it as a string.
 */
fun RemoteConfigReader.getRemoteString(key: String): String {
  return getRemoteValue(key).asString()
}
