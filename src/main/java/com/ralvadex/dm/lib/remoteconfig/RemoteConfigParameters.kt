/*
 * Declares the app's known remote config parameters.
 */
package com.ralvadex.dm.lib.remoteconfig

import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherImage

object RemoteConfigParameters {

  val driveTogetherImageParameter = EnumFirebaseParameter(
    "drive_together_notification_image",
    DriveTogetherImage.WITH_CAR,
    DriveTogetherImage::class.java
  )

  /**
   * fetchConfig registers defaults only for parameters in this list.
   */
  val allParameters: List<FirebaseParameter<*>> = listOf(driveTogetherImageParameter)
}
