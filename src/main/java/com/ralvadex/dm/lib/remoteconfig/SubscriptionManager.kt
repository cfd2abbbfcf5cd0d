package com.ralvadex.dm.lib.remoteconfig

import io.reactivex.Completable

interface SubscriptionManager {

  /**
   * Decodes the currently active value each time it is called.
   */
  fun <T> getParameterValue(parameter: FirebaseParameter<T>): T

  /**
   * Fetches and activates the remote config.
   */
  fun fetchConfig(): Completable

  /**
   * The name UserSessionManagerImpl uses for fetchConfig.
   */
  fun sync(): Completable = fetchConfig()
}
