package com.ralvadex.dm.lib.remoteconfig

abstract class FirebaseParameter<T>(
  val name: String,
  val defaultValue: T
) {

  // Value registered as the remote config default for this parameter
  open fun serialize(context: RemoteConfigReader): Any {
    // The cast suits types stored as they are; other types override this.
    return defaultValue as Any
  }

  /**
   * Must return a T for every remote value, falling back as needed.
   */
  abstract fun deserialize(context: RemoteConfigReader): T
}
