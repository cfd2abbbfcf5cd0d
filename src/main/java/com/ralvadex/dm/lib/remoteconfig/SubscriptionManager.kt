package com.ralvadex.dm.lib.remoteconfig

import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherImage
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

  /**
   * The illustration that the remote parameter named key selects; WITH_CAR when it is absent.
   */
  fun getIllustration(key: String): DriveTogetherImage =
    getParameterValue(EnumFirebaseParameter(key, DriveTogetherImage.WITH_CAR, DriveTogetherImage::class.java))
}
