/*
 * Kinds of dealer custom button that Gson maps to and from JSON names such as
 * "ReviewsAndFeedbacks", not the upper-case Java names.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum DealerCustomButtonType {
    @SerializedName("Default")
    DEFAULT,
    @SerializedName("ReviewsAndFeedbacks")
    REVIEWS_AND_FEEDBACKS,
    @SerializedName("SocialMedia")
    SOCIAL_MEDIA,
    @SerializedName("Messenger")
    MESSENGER,
    @SerializedName("UserDefined")
    USER_DEFINED;
}
