/*
 * Helpers that choose a drawable, image URL or type check for a dealer's custom button.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.DealerCustomButton
import com.melvitec.sdk.model.DealerCustomButtonType
import com.ralvadex.dm.lib.DrawableRes

/**
 * Only three types have their own icon; every other type, USER_DEFINED included, gets
 * ic_custom_button.
 */
fun DealerCustomButton.toLabelResId(): Int {
    return when (this.type) {
        DealerCustomButtonType.REVIEWS_AND_FEEDBACKS -> DrawableRes.ic_reviews
        DealerCustomButtonType.SOCIAL_MEDIA -> DrawableRes.ic_social_media
        DealerCustomButtonType.MESSENGER -> DrawableRes.ic_messenger
        else -> DrawableRes.ic_custom_button
    }
}

/**
 * Null when customImage or its url is null.
 */
fun DealerCustomButton.getImageUrl(): String? {
    return this.customImage?.url
}

fun DealerCustomButton.isUserDefinedWithoutImage(): Boolean {
    return this.type == DealerCustomButtonType.USER_DEFINED && !this.customImage?.url.isNullOrBlank()
}
