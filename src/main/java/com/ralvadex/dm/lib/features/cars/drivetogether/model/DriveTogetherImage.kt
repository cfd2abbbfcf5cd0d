/*
 * Names the drive-together illustration. Gson reads it from the JSON names below, and
 * getIllustrationResId maps each constant to its drawable.
 */
package com.ralvadex.dm.lib.features.cars.drivetogether.model

import androidx.annotation.Keep
import com.ralvadex.dm.lib.DrawableRes
import com.google.gson.annotations.SerializedName

@Keep
enum class DriveTogetherImage {
  @SerializedName("phones_icon") WITH_CAR,
  @SerializedName("hands_icon") WITH_HANDS;

  fun getIllustrationResId() =
    when (this) {
      WITH_CAR -> DrawableRes.DRIVE_TOGETHER_PHONES
      WITH_HANDS -> DrawableRes.DRIVE_TOGETHER_HANDS
    }
}
